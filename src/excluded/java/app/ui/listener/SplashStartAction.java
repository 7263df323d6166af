/*
 * Moves the splash screen from its start button to the loading state: it plays the splash start
 * sound, hides the button, shows the loading group and launches the progress coroutine.
 */
package app.ui.listener;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.SplashActivity;

import app.frame.animation.SoundPlayer;
import app.util.AppUtils;
import o.h0.b.a;
import o.h0.c.o_2;
import o.z;
import p.a.s0;

public final class SplashStartAction extends o_2 implements a {
    public final SplashActivity splashActivity;

    public SplashStartAction(SplashActivity splashActivity) {
        super(0);
        this.splashActivity = splashActivity;
    }

    @Override public Object invoke() {
        SoundPlayer.play(SoundPlayer.SplashStart, 0, 1, null);
        SplashActivity.bindingOf(this.splashActivity).tvSplashBtn.setVisibility(8);
        SplashActivity.bindingOf(this.splashActivity).groupLoading.setVisibility(0);
        SplashActivity splashActivity = this.splashActivity;
        // The loading job is started only once
        if (splashActivity.loadJob == null) {
            // The job is stored on the activity, which is what lets a later invocation see it and
            // skip a second launch.
            splashActivity.loadJob = AppUtils.launch(AppUtils.coroutineScope(s0.b_4), null, null, new SplashProgressCoroutine(this.splashActivity), 3, null);
        }
        return z.a;
    }
}
