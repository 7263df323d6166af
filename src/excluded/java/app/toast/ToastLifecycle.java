/*
 * Ties a shown view to the activity it belongs to, hiding it when that activity pauses or is
 * destroyed. The show task stores the controller here and registers this object; detach clears the
 * controller and unregisters, so callbacks stop once the view is gone.
 */
package app.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

public final class ToastLifecycle implements Application.ActivityLifecycleCallbacks {

    public ToastController controller;
    public Activity activity;
    public WeaponApplication application;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Activity activity2 = this.activity;
        // Before Android Q the registration is application-wide, so callbacks also arrive for
        // other activities and only the owning one counts.
        if(activity2 != activity) {
            return;
        }
        ToastController controller = this.controller;
        if(controller != null) {
            controller.hide();
        }
        // Detach runs before the activity is cleared because it needs the activity to unregister.
        detach();
        this.activity = null;
    }

    public final void detach() {
        this.controller = null;
        Activity activity = this.activity;
        if(activity == null) {
            return;
        }
        // Must mirror the registration in the show task: per-activity from Android Q,
        // application-wide before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.unregisterActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if(this.activity != activity) {
            return;
        }
        ToastController controller = this.controller;
        if(controller == null) {
            return;
        }
        controller.hide();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
