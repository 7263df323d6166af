package app.weapon.coroutine;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashComposeActivity;

import a7.BuildersKt;
import J5.ViewUtils;

/**
 * The token selects the activity type. 0 expects a SplashActivity and anything else a
 * SplashComposeActivity; a mismatch throws ClassCastException.
 */
public final class SplashNavigationTask extends ViewUtils {
    public final int token;
    public final ComponentActivity activity;

    public SplashNavigationTask(ComponentActivity activity, int token) {
        super();
        this.token = token;
        this.activity = activity;
    }

    @Override
    public final void runTask() {
        switch (this.token) {
            case 0:
                ((SplashActivity) this.activity).hasStarted = true;
                return;
            default:
                {
                    SplashComposeActivity splashComposeActivity = (SplashComposeActivity) this.activity;
                    // The load coroutine runs in the activity's lifecycle scope, so it is
                    // cancelled when the activity is destroyed.
                    BuildersKt.z(LifecycleOwnerKt.getLifecycleScope(splashComposeActivity), null, null, new SplashLoadCoroutine(splashComposeActivity, null), 3);
                    return;
                }
        }
    }
}
