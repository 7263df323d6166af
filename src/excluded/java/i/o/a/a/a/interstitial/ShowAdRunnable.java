/*
 * Delayed task posted by showWithPolicy in mode 1. It closes the request's dialog, then shows the
 * ad with the wrapped callback if the activity is still referenced, not finishing and not
 * destroyed. Otherwise it tells the raw fallback callback that nothing was shown.
 */
package i.o.a.a.a.interstitial;

import android.app.Activity;

import app.ads.load.AdEventListener;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ShowAdRunnable implements Runnable {

    public final InterstitialManager manager;
    public final ShowRequest request;
    public final WeakReference activityRef;
    /**
     * This strong reference is to the same activity as activityRef, so activityRef.get() stays
     * non-null while the task is pending; the finishing and destroyed checks decide the outcome.
     */
    public final Activity activity;
    public final InterstitialCallbackAdapter callback;
    public final InterstitialCallbackAdapter fallbackCallback;

    public ShowAdRunnable(InterstitialManager manager, ShowRequest request, WeakReference activityRef, Activity activity, InterstitialCallbackAdapter callback, InterstitialCallbackAdapter fallbackCallback) {
        this.manager = manager;
        this.request = request;
        this.activityRef = activityRef;
        this.activity = activity;
        this.callback = callback;
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public final void run() {
        InterstitialManager manager = this.manager;
        ShowRequest request = this.request;
        final WeakReference activityRef = this.activityRef;
        Activity activity = this.activity;
        InterstitialCallbackAdapter callback = this.callback;
        AdEventListener fallbackCallback = this.fallbackCallback;
        Objects.requireNonNull(manager);
        // The dialog closes before the decision, so it is gone whether or not the ad appears;
        // showWithPolicy posts this task only when request.dialog is non-null.
        request.dialog.dismiss();
        if (activityRef.get() != null && !activity.isFinishing() && !activity.isDestroyed()) {
            manager.showAd(activity, request, callback);
        } else if (fallbackCallback != null) {
            fallbackCallback.onAdLoaded(null);
            // The same not-shown pair that the manager sends when showAd stops early.
            fallbackCallback.onAdVisibilityChanged(false);
        }
    }
}
