/*
 * Builds fade animators for an ActiveFireGunController, timed by a TechnologyGun's
 * consecutive-fire interval. Key 0 gives a fade-out that lasts two intervals. Any other key gives
 * an accelerating fade-in that lasts one interval and also reports its start and end to
 * AnimationListener.
 */
package app.weapon.ui;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun;
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon;

public final class WeaponAnimatorFactory implements H5.a_2 {
    public final int key;
    public final TechnologyGun gun;
    public final ActiveFireGunController owner;

    public WeaponAnimatorFactory(TechnologyGun technologyGun, ActiveFireGunController activeFireGunController, int i) {
        this.key = i;
        this.gun = technologyGun;
        this.owner = activeFireGunController;
    }

    @Override
    public final Object invoke() {
        ActiveFireGunController activeFireGunController = this.owner;
        Weapon weapon = this.gun;
        switch (this.key) {
            case 0:
                ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
                // Twice the interval: an interval of 150 gives 300 ms.
                ofFloat.setDuration(weapon.getConsecutiveInterval() * 2);
                ofFloat.addUpdateListener(new AlphaUpdateListener(activeFireGunController, 1));
                return ofFloat;
            default:
                // AccelerateInterpolator starts slowly and speeds up, so alpha climbs fastest near
                // 1. The animator's events go to AnimationListener mode 0 with the same gun.
                ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
                ofFloat2.setInterpolator(new AccelerateInterpolator());
                ofFloat2.setDuration(weapon.getConsecutiveInterval());
                ofFloat2.addUpdateListener(new AlphaUpdateListener(activeFireGunController, 2));
                ofFloat2.addListener(new AnimationListener(activeFireGunController, weapon, 0));
                return ofFloat2;
        }
    }
}
