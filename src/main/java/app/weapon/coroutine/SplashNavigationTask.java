package app.weapon.coroutine;

import androidx.activity.ComponentActivity;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashActivity;

/**
 * The token selects the activity type. 0 expects a SplashActivity; a mismatch throws
 * ClassCastException. (The Compose splash's branch stays out of the build with that splash.)
 */
public final class SplashNavigationTask implements Runnable {
    public final int token;
    public final ComponentActivity activity;

    public SplashNavigationTask(ComponentActivity activity, int token) {
        this.token = token;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.token) {
            case 0:
                ((SplashActivity) this.activity).initCompleted = true;
                return;
        }
    }
}
