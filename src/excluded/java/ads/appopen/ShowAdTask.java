/*
 * Runnable that first closes the request's dialog and then shows the app-open ad through the
 * manager's showAd, using the activity held by a weak reference and the primary listener. If the
 * activity has already been collected, no ad is shown. In that case the fallback listener, when
 * present, gets onAdFailed(null) and then onFinished(false).
 */
package ads.appopen;

import android.app.Activity;

import app.ads.load.AdEventListener;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ShowAdTask implements Runnable {
    public final AppOpenManager dialogOwner;
    public final AppOpenRequest request;
    /**
     * Weak, so a task that is still waiting does not keep an activity alive.
     */
    public final WeakReference activityRef;
    public final AppOpenListenerAdapter listener;
    public final AppOpenListenerAdapter fallbackListener;

        public ShowAdTask(AppOpenManager dialogOwner, AppOpenRequest request, WeakReference activityRef, AppOpenListenerAdapter listener, AppOpenListenerAdapter fallbackListener) {
        this.dialogOwner = dialogOwner;
        this.request = request;
        this.activityRef = activityRef;
        this.listener = listener;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public final void run() {
        AppOpenManager dialogOwner = this.dialogOwner;
        AppOpenRequest request = this.request;
        WeakReference activityRef = this.activityRef;
        AppOpenListenerAdapter listener = this.listener;
        AdEventListener fallbackListener = this.fallbackListener;
        // Throws before the dialog is dismissed if no manager was passed.
        Objects.requireNonNull(dialogOwner);
        // The dialog is closed first, whichever branch follows.
        request.dialog.dismiss();
        if (activityRef.get() != null) {
            dialogOwner.showAd((Activity) activityRef.get(), request, listener);
        } else if (fallbackListener != null) {
            // The activity is gone, so report the ad as not shown
            fallbackListener.onAdFailed(null);
            fallbackListener.onFinished(false);
        }
    }
}
