/*
 * Relays full-screen ad events from the SDK to the caller's AdCallback and keeps AdManager's
 * shared isShowing flag, lastShownTime and the holder's entry state in step. Showing the ad sets
 * isShowing, and both dismissal and a failure to show clear it. Depending on the request's
 * reloadMode, a forced load with no listener starts when the ad shows (mode 2) or when it is
 * dismissed or fails to show (mode 1); other modes never reload here.
 */
package app.ads2;

import app.hub.MultiTypeHolder;

import adcore.AdRequestHolder;
import adcore.AdCallback;
import adcore.ShowRequest;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.lang.ref.WeakReference;

public final class FullScreenCallbackImpl extends FullScreenContentCallback {
    public final WeakReference<Context> contextRef;
    public final AdCallback callback;
    public final ShowRequest adHolder;
    public final AdManager manager;

    public FullScreenCallbackImpl(AdManager aAdManager, AdCallback aCallback, ShowRequest aActRef, WeakReference<Context> ar) {
        super();
        this.manager = aAdManager;
        callback = aCallback;
        adHolder = aActRef;
        this.contextRef = ar;
    }

    @Override
    public final void onAdClicked() {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // lastShownTime is stamped only when the manager's mode is 0, 1 or 2, so in any other mode
        // a dismissal does not restart the TimedAdManager interval.
        if (manager.getMode() == 0 || manager.getMode() == 1 || manager.getMode() == 2) {
            AdManager.lastShownTime = System.currentTimeMillis();
        }
        AdManager.isShowing = false;

        // Skipped for mode 2, whose reload already started when the ad showed, so that entry state
        // is not overwritten here.
        if (adHolder.reloadMode != 2) {
            ((MultiTypeHolder) adHolder.holder).setState(1, -1);
            manager.refreshState((MultiTypeHolder) adHolder.holder);
        }

        // Mode 1 reloads once the ad has been closed.
        if (adHolder.reloadMode == 1) {
            Context act = contextRef.get();
            if (act != null && adHolder.holder != null) {
                // The reload is forced and passes a null listener, so its result only reaches the
                // holder and the manager.
                AdRequestHolder adRequest = manager.createAdRequest((MultiTypeHolder) adHolder.holder, true);
                manager.startLoad(act, adRequest, null);
            }
        }

        callback.onAdClosed();
        // true marks a normal close; the show-failure path passes false.
        callback.onAdFinished(true);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismissal, a failure to show resets the entry to -1 in every mode.
        AdManager.isShowing = false;
        ((MultiTypeHolder) adHolder.holder).setState(1, -1);
        manager.refreshState((MultiTypeHolder) adHolder.holder);

        if (adHolder.reloadMode == 1) {
            Context act = contextRef.get();
            if (act != null && adHolder.holder != null) {
                AdRequestHolder adRequest = manager.createAdRequest((MultiTypeHolder) adHolder.holder, true);
                manager.startLoad(act, adRequest, null);
            }
        }

        // Any non-null AdError becomes a generic LoadFailure, the same mapping used for load
        // failures.
        callback.onAdFailed(adError != null ? new LoadFailure() : null);
        callback.onAdFinished(false);
    }

    @Override
    public final void onAdImpression() {
        callback.onAdImpression();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdManager.isShowing = true;
        callback.onAdShowed();
        ((MultiTypeHolder) adHolder.holder).setState(1, -1);
        manager.refreshState((MultiTypeHolder) adHolder.holder);

        // Mode 2 reloads as soon as the ad is on screen.
        if (adHolder.reloadMode == 2) {
            Context act = contextRef.get();
            if (act != null && adHolder.holder != null) {
                AdRequestHolder adRequest = manager.createAdRequest((MultiTypeHolder) adHolder.holder, true);
                manager.startLoad(act, adRequest, null);
            }
        }
    }
}
