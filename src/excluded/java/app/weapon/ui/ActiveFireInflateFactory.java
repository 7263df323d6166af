/*
 * Lazily builds one of two things for an ActiveFireGunController, chosen by key. Key 0 inflates
 * the stub in the controller's layout binding and returns a LayoutActiveFireTechnologyGunBinding
 * bound to the inflated view. Any other key returns a new 400 ms fade animator.
 */
package app.weapon.ui;

import android.animation.ValueAnimator;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutActiveFireTechnologyGunBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding;

public final class ActiveFireInflateFactory implements H5.a_2 {
    public final int key;
    public final ActiveFireGunController owner;

    public ActiveFireInflateFactory(ActiveFireGunController activeFireGunController, int i) {
        this.key = i;
        this.owner = activeFireGunController;
    }

    @Override
    public final Object invoke() {
        ActiveFireGunController activeFireGunController = this.owner;
        // Every key other than 0 takes the animator branch, so keys 1 and 7 behave alike.
        switch (this.key) {
            case 0:
                return LayoutActiveFireTechnologyGunBinding.bind(((LayoutGunShootActiveBinding) activeFireGunController.getLayoutBinding()).vsActiveFireTechnologyGun.inflate());
            default:
                // Alpha runs from 1 to 0, fading out. AlphaUpdateListener mode 0 receives each
                // value, and TimeBombAnimListener mode 1 receives the start and end events.
                ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
                ofFloat.setDuration(400L);
                ofFloat.addUpdateListener(new AlphaUpdateListener(activeFireGunController, 0));
                ofFloat.addListener(new TimeBombAnimListener(activeFireGunController, 1));
                return ofFloat;
        }
    }
}
