/*
 * Routes the ad lifecycle callbacks of an app-open show back into AppOpenAdManager, and also fills
 * in string templates; the int kind chooses which role an instance plays. For kind 4 the shared
 * fields hold the manager, the show parameters and a downstream AdCallback. Those callbacks update
 * the manager's busy and showing flags, pause, resume or attach the shared media session, report
 * shows and clicks, and pass the finish result on. For kind 1 the fields hold template pieces that
 * format joins. Callbacks do nothing for kind 1, and format casts the fields to arrays, so it
 * expects a kind 1 instance.
 */
package app.network;

import app.result.ResultBase;
import app.ads3.DismissRunnable;
import adcore.AdCallback;
import app.ads.LoadedAd;
import app.ads.AdsProvider;
import app.ads3.AppOpenAdManager;
import app.hub.MultiTypeHolder;
import app.media2.MediaSession;
import app.media2.ShowParams;
import app.scheduling.Scheduler;

import android.app.Activity;
import android.content.Context;

import java.util.Locale;

public final class RequestDispatcher implements AdCallback {
    /**
     * These four fields change meaning with kind: for kind 4 they are the ShowParams, the
     * downstream AdCallback and the AppOpenAdManager; for kind 1 they are the literal parts, the
     * per-slot modes and the format strings.
     */
    public final Object payload;
    public final Object listeners;
    public final Object target;
    /**
     * For kind 1 this is the slot count; for kind 4, the value 2 allows the delayed dismiss path
     * in onAdFinished.
     */
    public int state;
    public final int kind;

    /**
     * The ad callbacks act for kind 4, the app-open show that AppOpenAdManager starts.
     */
    public RequestDispatcher(AppOpenAdManager manager, int state, ShowParams entry, AdCallback callback, int kind) {
        this.kind = kind;
        this.target = manager;
        this.state = state;
        this.payload = entry;
        this.listeners = callback;
    }

    /**
     * parts must hold count + 1 literals, because format reads parts[count] after its loop; modes
     * and formats need at least count entries.
     */
    public RequestDispatcher(String[] parts, int[] modes, String[] formats, int count) {
        this.kind = 1;
        this.payload = parts;
        this.listeners = modes;
        this.target = formats;
        this.state = count;
    }

    @Override
    public final void onAdFinished(boolean success) {
        switch (this.kind) {
            case 4:
                AppOpenAdManager mgr = (AppOpenAdManager) this.target;
                AdsProvider sdk = AdsProvider.INSTANCE;

                // The session is paused and then resumed only while the manager is busy and has an
                // activity reference; the activities read here are passed to neither call.
                if (sdk.getBannerConfig().mediaSession != null &&
                        mgr.activityRef != null &&
                        mgr.busy) {
                    try {
                        MediaSession session = sdk.getBannerConfig().mediaSession;
                        Activity act1 = mgr.activityRef.get();
                        session.pause();

                        session = sdk.getBannerConfig().mediaSession;
                        Activity act2 = mgr.activityRef.get();
                        session.resume();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // busy is cleared even when the pause or resume threw.
                mgr.busy = false;

                boolean flag = false;
                // A successful finish with state 2 and a dialog hands the listener to a
                // DismissRunnable run after the parameters' delay; otherwise showing is cleared
                // and the listener, if any, is told at once.
                if (this.state == 2 && ((ShowParams) this.payload).dialog != null && success) {
                    flag = true;
                }

                AdCallback listener = (AdCallback) this.listeners;
                if (flag) {
                    DismissRunnable r = new DismissRunnable(this, (ShowParams) this.payload, listener, success);
                    Scheduler.getInstance().postDelayed(r, ((ShowParams) this.payload).delay);
                } else {
                    mgr.showing = false;

                    if (listener != null) listener.onAdFinished(success);
                }
                break;
        }
    }

    @Override
    public final void onAdFailed(ResultBase error) {
        // Failures need no handling for kind 4.
        switch (this.kind) {
            case 4:
                return;
        }
    }

    @Override
    public final void onAdLoaded(LoadedAd ad) {
        switch (this.kind) {
            case 4:
                AppOpenAdManager m = (AppOpenAdManager) this.target;
                AdsProvider s = AdsProvider.INSTANCE;
                // Uses the same three conditions that onAdFinished checks before it pauses and
                // resumes the session.
                if (!(s.getBannerConfig().mediaSession == null) && !(m.activityRef == null) && m.busy) {
                    MediaSession sess = s.getBannerConfig().mediaSession;
                    Activity act = m.activityRef.get();
                    sess.attach(act);
                }
                return;
        }
    }

    private void reset() {}
    private void handleEvent(ResultBase err) {}

    /**
     * Example: parts {"a=", "&t=", ""}, modes {1, 2}, formats {null, "%d"}, count 2, code "X",
     * timestamp 5 gives "a=X" and then "&t=5", so the result is "a=X&t=5".
     */
    public String format(int kind, String code, long timestamp, long uptime) {
        StringBuilder sb = new StringBuilder();
        int limit = this.state;
        for (int i = 0; i < limit; i++) {
            sb.append(((String[]) this.payload)[i]);
            int mode = ((int[]) this.listeners)[i];
            // Modes outside 1 to 4 add only the literal; modes 2, 3 and 4 each pass one argument
            // to the slot's format string, using Locale.US.
            if (mode == 1) {
                sb.append(code);
            } else if (mode == 2) {
                sb.append(String.format(Locale.US, ((String[]) this.target)[i], timestamp));
            } else if (mode == 3) {
                sb.append(String.format(Locale.US, ((String[]) this.target)[i], kind));
            } else if (mode == 4) {
                sb.append(String.format(Locale.US, ((String[]) this.target)[i], uptime));
            }
        }
        sb.append(((String[]) this.payload)[this.state]);
        return sb.toString();
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            case 4:
                // Reports the click through the manager, with the application context and the
                // show's entry and slot.
                Context ctx2 = AdsProvider.INSTANCE.context.getApplicationContext();
                MultiTypeHolder h2 = ((ShowParams) this.payload).entry;
                String k2 = ((ShowParams) this.payload).slot;
                ((AppOpenAdManager) this.target).trackClick(ctx2, h2, k2);
                break;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 4:
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.kind) {
            case 4:
                return;
        }
    }

    @Override
    public final void onAdShowed() {
        switch (this.kind) {
            case 4:
                AppOpenAdManager mgr = (AppOpenAdManager) this.target;
                // Sets showing before the show is reported; onAdFinished clears it on its
                // immediate path.
                mgr.showing = true;
                Context ctx2 = AdsProvider.INSTANCE.context.getApplicationContext();
                MultiTypeHolder h2 = ((ShowParams) this.payload).entry;
                String k2 = ((ShowParams) this.payload).slot;
                mgr.trackShow(ctx2, h2, k2);
                break;
        }
    }

    private void cleanup() {}
}
