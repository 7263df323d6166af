/*
 * Builds a new ObjectAnimator on each call for an ActivityWeaponBinding. Key 0 fades faivBoomBg in
 * from alpha 0 to 1 over 420 ms. Any other key spins ivProgress one full turn over 1000 ms.
 */
package app.weapon.ui;

import android.animation.ObjectAnimator;
import kotlin.jvm.functions.Function0;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;

public final class BoomAnimatorFactory implements Function0<ObjectAnimator> {
    public final int key;
    public final ActivityWeaponBinding binding;

    public BoomAnimatorFactory(ActivityWeaponBinding activityWeaponBinding, int i) {
        this.key = i;
        this.binding = activityWeaponBinding;
    }

    @Override
    public final ObjectAnimator invoke() {
        ActivityWeaponBinding activityWeaponBinding = this.binding;
        switch (this.key) {
            case 0:
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(activityWeaponBinding.faivBoomBg, "alpha", 0.0f, 1.0f);
                ofFloat.setDuration(420L);
                return ofFloat;
            default:
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(activityWeaponBinding.ivProgress, "rotation", 0.0f, 360.0f);
                ofFloat2.setDuration(1000L);
                // WeaponAnimatorListener mode 1 receives this same animator along with its events.
                ofFloat2.addListener(new WeaponAnimatorListener(ofFloat2, 1));
                return ofFloat2;
            }
    }
}
