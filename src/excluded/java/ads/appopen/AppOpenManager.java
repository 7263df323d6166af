/*
 * Shows app-open ads when the user returns to the app, and keeps one loaded ad ready for that
 * moment; one shared instance owns all of this state. The activity callbacks track the most
 * recently started, resumed and created activities through weak references. The foreground
 * listener arms shouldShow when the app goes to the background, and on the next resume it
 * schedules showAdRunnable, which runs loadOrShowAd and then showAd, where a chain of checks
 * either displays the cached AppOpenAd or reports that nothing was shown. frequencyCheckRunnable
 * and refreshRunnable reload the slot on a growing backoff or when it expires, and loadAd performs
 * the actual AppOpenAd.load under the inherited lock. init must run first, so that the callbacks
 * are registered and a DialogController is installed.
 */
package ads.appopen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.load.AdController;
import app.ads.load.AdExpiryCache;
import app.ads.load.AdLoadContext;
import app.ads.load.AdLoadListener;
import app.ads.load.AdRequestState;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;
import app.ads.wrapper.AdHolder;
import app.ads.wrapper.AdResult;
import app.ads.wrapper.ResultForwardingListener;
import ads.consent.AdManager;
import ads.consent.LoadState;
import ads.consent.XorDecoder;
import app.concurrent.ExecutorDelegate;
import app.lifecycle.ForegroundListener;
import app.lifecycle.LifecycleApplication;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppOpenManager extends AdExpiryCache {
    /**
     * Single shared instance used by the lifecycle callbacks and the runnables; the annotation is
     * needed because the instance holds activity-related fields, although those are weak
     * references.
     */
    @SuppressLint("StaticFieldLeak")
    public static final AppOpenManager instance = new AppOpenManager();
    /**
     * Set true only in the wrapped listener's onAdShowed. It is cleared on every no-show path and
     * on visibility changes, and onResumed and showAd both refuse to start a second ad while it is
     * true.
     */
    public boolean isShowingAd = false;
    /**
     * Weak, so a destroyed activity is not kept alive by this singleton; onActivityDestroyed also
     * clears it, but only when it still points at the activity being destroyed.
     */
    public WeakReference<Activity> currentActivity = null;
    public WeakReference<Activity> createdActivity = null;
    /**
     * Set true by onBackground and consumed (set false) by onResumed, so each return to the
     * foreground produces at most one show attempt. showAdRunnable treats a true value at run time
     * as a sign that the app went back to the background before the delay expired.
     */
    public AtomicBoolean shouldShow = new AtomicBoolean(false);
    /**
     * Backoff state for frequencyCheckRunnable: the next reload is allowed once lastShowTime +
     * showCountInWindow * 30000 ms has passed. Both fields are reset by init and when no started
     * activities remain.
     */
    public int showCountInWindow = 1;
    public long lastShowTime = 0L;
    public Dialog adDialog = null;
    public Dialog loadingDialog = null;
    /**
     * True while a dialog-assisted show is pending. It selects the 1000 ms show delay instead of
     * 100 ms, and it lets the wrapped listener remove the dialogs; every finishing path sets it
     * back to false.
     */
    public boolean isRetrying = false;

    public Application.ActivityLifecycleCallbacks lc = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            String tag = AppOpenManager.this.tag;
            String message = XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + String.valueOf(activity.getClass());
            // Records the newest created activity; nothing in this class reads it here apart from
            // the clearing on destroy.
            createdActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            String tag = AppOpenManager.this.tag;
            String message = XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + String.valueOf(activity.getClass());
            // Identity comparison, so destroying an older activity does not drop the reference to
            // a newer one that replaced it.
            if (currentActivity != null && currentActivity.get() == activity) {
                currentActivity = null;
            }

            if (createdActivity != null && createdActivity.get() == activity) {
                createdActivity = null;
            }

            // When no started activities remain, the app session is treated as over: the show flag
            // is disarmed and the backoff returns to its first window (count 1, time 0), so the
            // next check is not delayed.
            if (AdManager.instance.activity.startedActivities <= 0) {
                shouldShow.set(false);
                showCountInWindow = 1;
                lastShowTime = 0L;
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            String tag = AppOpenManager.this.tag;
            String message = XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + String.valueOf(activity.getClass());
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            String tag = AppOpenManager.this.tag;
            String message = XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + String.valueOf(activity.getClass());
            // Both onActivityStarted and onActivityResumed overwrite currentActivity, so it
            // follows whichever activity most recently came to the front.
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            String tag = AppOpenManager.this.tag;
            String message = XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + String.valueOf(activity.getClass());
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            String tag = AppOpenManager.this.tag;
            String message = XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + String.valueOf(activity.getClass());
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }
    };

    public ForegroundListener fc = new ForegroundListener() {
        @Override
        public void onCreated() {
            Objects.requireNonNull(AppOpenManager.this.createConfig());
        }

        @Override
        public void onForeground() {
            Objects.requireNonNull(AppOpenManager.this.createConfig());
            // Returning to the foreground cancels any show or reload check still pending from the
            // previous background period, so neither fires twice.
            ExecutorDelegate.getInstance().handler.remove(showAdRunnable);
            ExecutorDelegate.getInstance().handler.remove(frequencyCheckRunnable);

            AppOpenManager activity2 = AppOpenManager.this;
            Objects.requireNonNull(activity2);
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            // A reload is only triggered when an ad is already cached for the slot; with no cached
            // ad the method returns and loading is left to the other paths.
            if (activity2.getCachedAd(activity2.createConfig().adSlot) == null) {
                return;
            }

            activity2.reloadAd(activity2.createConfig().adSlot);
        }

        @Override
        public void onStarted() {
            Objects.requireNonNull(AppOpenManager.this.createConfig());
        }

        @Override
        public void onResumed() {
            // A pending expiry refresh is cancelled first, since the resume path below may request
            // the ad itself.
            ExecutorDelegate.getInstance().handler.remove(refreshRunnable);
            Objects.requireNonNull(AppOpenManager.this.createConfig());

            // Without a preceding background transition, a resume (for example moving between
            // activities inside the app) does nothing further.
            if (!AppOpenManager.this.shouldShow.get()) {
                String tag = AppOpenManager.this.tag;
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                return;
            }

            // Cleared before scheduling, so that showAdRunnable can tell whether the app left the
            // foreground again during the delay.
            shouldShow.set(false);

            ExecutorDelegate.getInstance().handler.remove(frequencyCheckRunnable);
            ExecutorDelegate.getInstance().handler.remove(showAdRunnable);
            String tag = AppOpenManager.this.tag;
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            Objects.requireNonNull(AppOpenManager.this.createConfig());
            // An ad already on screen blocks another one; shouldShow stays false, so this return
            // ends the attempt.
            if (isShowingAd) {
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                return;
            }

            long lastShownAt = getConfig().lastShownAt;
            Objects.requireNonNull(AppOpenManager.this.createConfig());
            long delay = 1000L;
            // When the inherited isOlderThan check on lastShownAt minus 1000 ms fails, the
            // configured listener gets the no-show pair (onAdLoaded(null), then
            // onAdVisibilityChanged(false)) and no show is scheduled.
            if (!isOlderThan(lastShownAt - 1000L)) {
                if (AppOpenManager.this.createConfig().loadListener != null) {
                    AppOpenManager.this.createConfig().loadListener.onAdLoaded(null);
                    AppOpenManager.this.createConfig().loadListener.onAdVisibilityChanged(false);
                }
                return;
            }

            if (isCurrentActivityEligible()) {
                // Starts a load when nothing is ready yet, so the ad may have arrived by the time
                // showAdRunnable runs after the delay.
                if (!isAdReady(AppOpenManager.this.createConfig().adSlot)) {
                    requestAd(currentActivity.get(), AppOpenManager.this.createConfig().adSlot);
                }

                if (AppOpenManager.this.createConfig().requestListener != null) {
                    Activity requestActivity = currentActivity.get();
                    Objects.requireNonNull(AppOpenManager.this.createConfig().requestListener);
                }

                // The dialog path is taken only when no other full-screen ad is showing through
                // AdController; isRetrying marks it and later lengthens the delay.
                if (AppOpenManager.this.createConfig().dialogHandler != null && !AdController.isShowing) {
                    isRetrying = true;
                    DialogController controller = (DialogController) AppOpenManager.this.createConfig().dialogHandler;
                    Activity activity = currentActivity.get();
                    Objects.requireNonNull(controller);
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        Objects.requireNonNull(controller.manager.createConfig());
                    }
                }
            }

            ExecutorDelegate executor = ExecutorDelegate.getInstance();
            // Delay selection: 100 ms for a plain resume, or the initial 1000 ms when isRetrying
            // was set above, which gives the dialog and the load more time.
            if (!isRetrying) {
                delay = 100L;
            } else {
                Objects.requireNonNull(AppOpenManager.this.createConfig());
            }
            executor.handler.schedule(showAdRunnable, delay);
        }

        @Override
        public void onPaused() {
            Objects.requireNonNull(AppOpenManager.this.createConfig());
        }

        @Override
        public void onBackground() {
            // Arms the show for the next resume, cancels any pending show, and restarts the reload
            // check 200 ms later; removing first prevents stacked copies of
            // frequencyCheckRunnable.
            shouldShow.set(true);
            Objects.requireNonNull(AppOpenManager.this.createConfig());

            ExecutorDelegate.getInstance().handler.remove(showAdRunnable);

            ExecutorDelegate.getInstance().handler.remove(frequencyCheckRunnable);
            ExecutorDelegate.getInstance().handler.schedule(frequencyCheckRunnable, 200L);
        }
    };

    public Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            // shouldShow being true again means onBackground ran after onResumed scheduled this
            // task, so no ad is shown; the dialog is removed and the retry state ends.
            if (shouldShow.get()) {
                if (createConfig().dialogHandler != null && currentActivity != null) {
                    ((DialogController) createConfig().dialogHandler).removePrimaryDialog(currentActivity.get());
                }

                isRetrying = false;
            } else {
                String tag = AppOpenManager.this.tag;
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                Objects.requireNonNull(createConfig());
                AppOpenManager manager = AppOpenManager.this;
                String adUnitId = manager.createConfig().adUnitId;
                AppOpenListenerAdapter listener = manager.createConfig().loadListener;
                // Only an eligible, still-alive foreground activity gets an ad; otherwise the
                // dialog is removed and the configured listener receives the no-show pair.
                if (manager.isCurrentActivityEligible()) {
                    Activity activity = manager.currentActivity.get();
                    LoadState state = manager.createConfig().adSlot;
                    manager.loadOrShowAd(activity, new AppOpenRequest(state, adUnitId, false), listener);
                } else {
                    XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    if (manager.createConfig().dialogHandler != null && manager.currentActivity != null) {
                        ((DialogController) manager.createConfig().dialogHandler).removePrimaryDialog(manager.currentActivity.get());
                    }

                    manager.isRetrying = false;
                    if (listener != null) {
                        listener.onAdLoaded(null);
                        listener.onAdVisibilityChanged(false);
                    }
                }
            }
        }
    };

    public Runnable frequencyCheckRunnable = new Runnable() {
        @Override
        public void run() {
            AdManager manager = AdManager.instance;
            // With no started activities the check stops here and does not reschedule itself.
            if (manager.activity.startedActivities <= 0) {
                String tag = AppOpenManager.this.tag;
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            } else {
                try {
                    if (!shouldShow.get()) {
                        return;
                    }

                    // Nothing is scheduled for a missing slot or a slot in state 0.
                    if (createConfig().adSlot == null || createConfig().adSlot.state == 0) {
                        return;
                    }

                    // For any state other than 2, a refresh is scheduled for when the slot's
                    // expiry runs out. Example: expiryMillis 60000 with stateChangedAt 20000 ms
                    // ago gives 40000 ms; a negative elapsed time (clock moved back) or an already
                    // passed expiry both fall back to the full 60000.
                    if (createConfig().adSlot.state != 2) {
                        long remainingTime = createConfig().expiryMillis - (System.currentTimeMillis() - createConfig().adSlot.stateChangedAt);
                        if (remainingTime > createConfig().expiryMillis || remainingTime <= 0) {
                            remainingTime = createConfig().expiryMillis;
                        }

                        ExecutorDelegate.getInstance().handler.schedule(refreshRunnable, remainingTime);
                        return;
                    }

                    String tag = AppOpenManager.this.tag;
                    XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    // Each retry waits 30 seconds longer than the previous one.
                    if (System.currentTimeMillis() - (AppOpenManager.this.lastShowTime + (long) AppOpenManager.this.showCountInWindow * 30000L) < 0L) {
                        return;
                    }

                    // The backoff window has passed: the slot is marked requested, the window is
                    // widened, and a reload starts. Trace: count 1 with time 0 passes at once and
                    // leaves count 2 at time T; the next reload then needs now ≥ T + 60000, and
                    // after that one, now ≥ T′ + 90000.
                    AppOpenManager.this.markRequested(AppOpenManager.this.createConfig().adSlot);
                    AppOpenManager.this.showCountInWindow = AppOpenManager.this.showCountInWindow + 1;
                    AppOpenManager.this.lastShowTime = System.currentTimeMillis();
                    AppOpenManager.this.requestAdWithCallback(manager.activity, AppOpenManager.this.createConfig().adSlot, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs after the delay computed by frequencyCheckRunnable; a slot already back in
            // state 0 is left alone, otherwise it is marked requested and reloaded through
            // loadAdLocked.
            if (createConfig().adSlot.state != 0) {
                markRequested(createConfig().adSlot);
                loadAdLocked(AdManager.instance.activity, AppOpenManager.this.createConfig().adSlot, null);
            }
        }
    };

    /**
     * Each refusal below ends with the same pair, onAdLoaded(null) followed by
     * onAdVisibilityChanged(false), which callers treat as "no ad shown". The order of the checks
     * is: activity present, inherited isExpired true, slot key non-empty, no ad of this manager on
     * screen, no AdController ad on screen, and a ready cached ad.
     */
    public void showAd(Activity activity, AppOpenRequest request, AppOpenListenerAdapter listener) {
        AdManager manager = AdManager.instance;
        manager.isInitialized();
        if (activity == null) {
            this.isShowingAd = false;
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            if (listener != null) {
                listener.onAdLoaded(null);
                listener.onAdVisibilityChanged(false);
            }

            return;
        } else if (!this.isExpired()) {
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            if (listener != null) {
                listener.onAdLoaded(null);
                listener.onAdVisibilityChanged(false);
            }

            return;
        }

        LoadState loadState = request.slot;
        // A null slot or an empty key leads to the final else branch, which clears isShowingAd and
        // reports the no-show pair.
        if (loadState != null && !TextUtils.isEmpty(loadState.key)) {
            WeakReference<Activity> weakActivity = new WeakReference<>(activity);
            this.tagPurchasedForTesting(manager.getContext(), request.slot, request.adUnitId);
            if (this.isShowingAd) {
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                if (listener != null) {
                    listener.onAdLoaded(null);
                    listener.onAdVisibilityChanged(false);
                }

                return;
            } else if (AdController.isShowing) {
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                if (listener != null) {
                    listener.onAdLoaded(null);
                    listener.onAdVisibilityChanged(false);
                }

                return;
            } else {
                if (!request.shown && this.createConfig().requestListener != null) {
                    Activity requestActivity = weakActivity.get();
                    Objects.requireNonNull(this.createConfig().requestListener);
                }

                AppOpenAd appOpenAd = (AppOpenAd) this.getCachedAd(request.slot);
                // A missing or not-ready ad triggers requestAd, so a later attempt can succeed,
                // while this call still reports the no-show pair.
                if (appOpenAd == null || !this.isAdReady(request.slot)) {
                    this.isShowingAd = false;
                    XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    this.requestAd(weakActivity.get(), request.slot);
                    if (listener != null) {
                        listener.onAdLoaded(null);
                        listener.onAdVisibilityChanged(false);
                    }

                } else {
                    // Before display, the ready ad is passed to the listener's onAdFailed, wrapped
                    // in AppOpenAdWrapper.
                    if (listener != null) {
                        listener.onAdFailed(new AppOpenAdWrapper(appOpenAd));
                    }

                    XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    appOpenAd.setImmersiveMode(request.immersiveMode);
                    // Wraps the callback from createShowCallback. On dismissal or a show failure
                    // it first detaches itself from the ad and clears pendingCallback, so neither
                    // the ad nor a waiting load listener keeps a reference to this show, and then
                    // it forwards the event.
                    appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        // Built once, when the callback object is created. weakActivity.get() is
                        // non-null at this point because the activity parameter still holds a
                        // strong reference in this frame.
                        public FullScreenContentCallback delegate = AppOpenManager.this.createShowCallback(weakActivity.get().getApplicationContext(), request, listener);

                        @Override
                        public void onAdClicked() {
                            this.delegate.onAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (appOpenAd != null) {
                                appOpenAd.setFullScreenContentCallback(null);
                            }

                            AppOpenManager.this.pendingCallback = null;
                            this.delegate.onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                            if (appOpenAd != null) {
                                appOpenAd.setFullScreenContentCallback(null);
                            }

                            AppOpenManager.this.pendingCallback = null;
                            this.delegate.onAdFailedToShowFullScreenContent(error);
                        }

                        @Override
                        public void onAdImpression() {
                            this.delegate.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            this.delegate.onAdShowedFullScreenContent();
                        }
                    });
                    appOpenAd.show(weakActivity.get());
                }
            }
        } else {
            this.isShowingAd = false;
            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            if (listener != null) {
                listener.onAdLoaded(null);
                listener.onAdVisibilityChanged(false);
            }

        }
    }

    /**
     * Wraps the caller's listener to add bookkeeping: retry dialogs, isShowingAd, click and show
     * tracking. It then routes by request.type (0 = show now, 1 = dialog first, 2 = dialog after
     * dismissal); every path that does not return early ends in showAd.
     */
    public void loadOrShowAd(Activity activity, @NonNull AppOpenRequest request, AppOpenListenerAdapter listener) {
        int type = request.type;
        WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        AppOpenListenerAdapter wrappedListener = new AppOpenListenerAdapter() {
            @Override
            public void onAdLoaded(LoadError error) {
                if (listener != null) {
                    listener.onAdLoaded(error);
                }
            }

            @Override
            public void onAdFailed(@NonNull ResultHolder<AppOpenAd> result) {
                // Dialog handling applies only during a retry, with a tracked activity that is
                // neither destroyed nor finishing.
                if (createConfig().dialogHandler != null && currentActivity != null && isRetrying) {
                    DialogController controller = (DialogController) createConfig().dialogHandler;
                    Activity current = currentActivity.get();
                    Objects.requireNonNull(controller);
                    if (!current.isDestroyed() && !current.isFinishing()) {
                        Objects.requireNonNull(controller.manager.createConfig());
                    }
                }

                if (listener != null) {
                    listener.onAdFailed(result);
                }

            }

            @Override
            public void onAdClicked() {
                AppOpenManager.this.trackClick(AdManager.instance.getContext(), request.slot, request.adUnitId);
                if (listener != null) {
                    listener.onAdClicked();
                }

            }

            @Override
            public void onAdShowed() {
                // The only place isShowingAd becomes true; tracking uses the request's slot and ad
                // unit id.
                AppOpenManager.this.isShowingAd = true;
                AppOpenManager.this.trackShow(AdManager.instance.getContext(), request.slot, request.adUnitId);
                if (listener != null) {
                    listener.onAdShowed();
                }

            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }

            }

            @Override
            public void onAdVisibilityChanged(boolean isShowing) {
                // Both dialogs are removed only for a retrying show; exceptions from the dialog
                // removal are printed and do not stop the rest of the callback.
                if (createConfig().dialogHandler != null && currentActivity != null && isRetrying) {
                    try {
                        ((DialogController) createConfig().dialogHandler).removePrimaryDialog(currentActivity.get());
                        ((DialogController) createConfig().dialogHandler).removeSecondaryDialog(currentActivity.get());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                isRetrying = false;
                // For type 2 with a dialog, a visible ad has its visibility forwarded later by
                // DialogDismissTask after request.timeoutMs. Every other case clears isShowingAd
                // right away, even when isShowing is true, and forwards the change immediately.
                if (type != 2 || request.dialog == null || !isShowing) {
                    AppOpenManager.this.isShowingAd = false;
                    if (listener != null) {
                        listener.onAdVisibilityChanged(isShowing);
                    }

                } else {
                    ExecutorDelegate executor = ExecutorDelegate.getInstance();
                    DialogDismissTask task = new DialogDismissTask(this, request, listener, isShowing);
                    executor.handler.schedule(task, request.timeoutMs);
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }

            }
        };


        if (type == 0) {
            this.showAd(weakActivity.get(), request, wrappedListener);
            return;
        } else if (type == 1 && request.dialog != null) {
            // Type 1 with a dialog: if the isOlderThan check on lastShownAt minus the timeout
            // fails, the primary dialog is removed, the retry ends and the no-show pair is
            // reported.
            if (!this.isOlderThan(this.getConfig().lastShownAt - request.timeoutMs)) {
                if (this.createConfig().dialogHandler != null && this.currentActivity != null) {
                    try {
                        ((DialogController) this.createConfig().dialogHandler).removePrimaryDialog(this.currentActivity.get());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                this.isRetrying = false;
                if (listener != null) {
                    listener.onAdLoaded(null);
                    listener.onAdVisibilityChanged(false);
                }

                return;
            }

            // With a ready ad, the dialog is shown if it is not already on screen, and the actual
            // display is delayed by request.timeoutMs through ShowAdTask; a type 1 request with no
            // ready ad falls through to showAd at the end.
            if (this.isAdReady(request.slot)) {
                if (!request.dialog.isShowing()) {
                    request.dialog.show();
                }

                ExecutorDelegate executor = ExecutorDelegate.getInstance();
                ShowAdTask task = new ShowAdTask(this, request, weakActivity, wrappedListener, listener);
                executor.handler.schedule(task, request.timeoutMs);
                return;
            }
        } else if (type == 2 && request.dialog != null && !this.isAdReady(request.slot)) {
            this.showAd(weakActivity.get(), request, wrappedListener);
            return;
        }

        this.showAd(weakActivity.get(), request, wrappedListener);
    }

    /**
     * Eligible means a live activity that is neither the Google Mobile Ads AdActivity nor a class
     * listed in the config's activityClasses.
     */
    public final boolean isCurrentActivityEligible() {
        return this.currentActivity != null && this.currentActivity.get() != null && !(this.currentActivity.get() instanceof AdActivity) && !this.createConfig().activityClasses.contains(this.currentActivity.get().getClass());
    }

    @Override
    public AppOpenConfig createConfig() {
        return AdManager.instance.getSettings();
    }

    /**
     * Resets the show state, then unregisters before registering, so repeated init calls do not
     * add duplicate callbacks. It starts a first load with the application context and installs a
     * DialogController only when none is configured; it returns the same instance.
     */
    public AppOpenManager init(LifecycleApplication application, @NonNull LoadState state) {
        this.isShowingAd = false;
        this.showCountInWindow = 1;
        this.lastShowTime = 0L;
        application.unregisterActivityLifecycleCallbacks(this.lc);
        application.stateListeners.remove(this.fc);
        application.registerActivityLifecycleCallbacks(this.lc);
        application.stateListeners.add(this.fc);
        this.requestAdWithCallback(application.getApplicationContext(), state, null);
        if (this.createConfig().dialogHandler == null) {
            this.createConfig().dialogHandler = new DialogController(this);
        }

        return this;
    }

    @Override
    public void loadAd(Context context, AdRequestState requestState, @Nullable AdLoadListener listener) {
        AppOpenRequestState state = (AppOpenRequestState) requestState;
        AppOpenLoaderBase loadListener = (AppOpenLoaderBase) listener;
        AdManager manager = AdManager.instance;
        manager.isInitialized();
        if (context == null) {
            if (loadListener != null) {
                ((ResultForwardingListener) loadListener).onFailed(null);
            }

        } else {
            // In test mode the slot key is replaced before any check, so the load uses that key
            // instead of the configured one.
            if (manager.isTestMode()) {
                String testKey = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                state.slot.key = testKey;
            }
            // The expiry comes from the config, with 14040000 ms as the fallback when no config is
            // available.
            state.slot.expiryMillis = this.createConfig() == null ? 14040000L : this.createConfig().expiryMillis;
            WeakReference<Context> weakContext = new WeakReference<>(context.getApplicationContext());
            if (weakContext.get() != null && !TextUtils.isEmpty(state.slot.key)) {
                // The decision to reuse, wait or load is made under the inherited lock, so
                // concurrent calls for the same slot see a consistent state.
                synchronized (lock) {
                    if (!state.valid) {
                        // A cached ad that can be shown is delivered at once: it is wrapped as
                        // AdResult(AdHolder(2, ad)), stored as the listener's lastResult and
                        // passed to its callback, and no new load starts.
                        if (this.canShow(state.slot)) {
                            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                            if (loadListener != null) {
                                AppOpenAd ad = (AppOpenAd) this.getCachedAd(state.slot);
                                ResultForwardingListener callback = (ResultForwardingListener) loadListener;
                                AdResult result = callback.manager.lastResult = new AdResult(new AdHolder(2, ad));
                                AdLoadListener delegate = callback.callback;
                                if (delegate != null) {
                                    delegate.onLoaded(result);
                                }
                            }

                            return;
                        }

                        // State 0 means a load is already under way, so the listener is parked in
                        // pendingCallback instead of a second load being started.
                        if (state.slot.state == 0) {
                            XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                            this.pendingCallback = loadListener;
                            return;
                        }
                    }

                    // Setting state 0 before the lock is released makes any concurrent loadAd park
                    // its listener at the check above rather than load again.
                    state.slot.setState(0);
                    state.valid = false;
                }

                this.isShowingAd = false;
                this.markRequested(state.slot);
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                AdRequest.Builder builder = new AdRequest.Builder();
                Objects.requireNonNull(this.createConfig());
                // The request uses a 60000 ms HTTP timeout.
                AdRequest adRequest = builder.setHttpTimeoutMillis(60000).build();
                state.slot.lastEventTime = System.currentTimeMillis();
                // The load callback is registered before AppOpenAd.load is called, so it is in
                // place when AppOpenLoadCallback reports the result.
                this.putLoadCallback(state.slot, this.createLoadCallback(weakContext.get(), state, loadListener));
                // The key is trimmed because surrounding whitespace would be sent as part of the
                // ad unit id.
                AppOpenAd.load(weakContext.get().getApplicationContext(), state.slot.key.trim(), adRequest, new AppOpenLoadCallback(this, state));
            } else {
                XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                if (loadListener != null) {
                    ((ResultForwardingListener) loadListener).onFailed(null);
                }

            }
        }
    }

    @Override
    public AdLoadContext buildLoadContext(LoadState state, boolean force) {
        return new AppOpenRequestState(state, force);
    }

    @Override
    public int getLoaderType() {
        return 1;
    }
}
