/*
 * Points the app-open manager's activityRef at whichever activity was most recently started or
 * resumed, and clears it when that activity is destroyed; all other lifecycle events are ignored.
 */
package app.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads3.AppOpenAdManager;

import java.lang.ref.WeakReference;

/**
 * Activity lifecycle callbacks of the app-open manager: they keep its current activity.
 */
public final class ToastAction implements Application.ActivityLifecycleCallbacks {
    public final AppOpenAdManager manager;
    public final int kind;

    public ToastAction(AppOpenAdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A weak reference, so the manager does not keep a finished activity from being
        // garbage-collected.
        manager.activityRef = new WeakReference(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        manager.activityRef = new WeakReference(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the one held, so destroying an older activity
        // after a newer one has started leaves the newer reference in place.
        if (manager.activityRef != null && manager.activityRef.get() == activity) {
            manager.activityRef = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
