/*
 * On a click of the splash button, asks WeaponHelper to start an ad load with a delay value of
 * 1000, followed by a SplashStartAction for the same activity.
 */
package app.ui.listener;

import android.view.View;

import app.frame.animation.WeaponHelper;
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.SplashActivity;

public final class SplashButtonListener implements View.OnClickListener {
    public final SplashActivity splashActivity;

    public SplashButtonListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override public final void onClick(View view) {
        int initialProgress = SplashActivity.INITIAL_PROGRESS;
        SplashActivity splashActivity = this.splashActivity;
        // Each click builds a new SplashStartAction; repeated clicks still start only one loading
        // job because of its loadJob check.
        WeaponHelper.INSTANCE.startAdLoad((long) 1000, new SplashStartAction(splashActivity));
    }
}
