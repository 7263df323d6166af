/*
 * Animator listener that hides the weapon screen's stun gun light view when its animation ends or
 * is cancelled.
 */
package app.weapon.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.frame.animation.ViewUtilsKt;

import com.airbnb.lottie.LottieAnimationView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;

public final class LightAnimationListener extends AnimatorListenerAdapter {
    public final ActivityWeaponBinding binding;

    public LightAnimationListener(ActivityWeaponBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both callbacks hide the view, so a cancelled run leaves it hidden just as a finished one
        // does.
        super.onAnimationEnd(animation);
        LottieAnimationView lvStunGunLight = binding.lvStunGunLight;
        ViewUtilsKt.hide(lvStunGunLight);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        LottieAnimationView lvStunGunLight = binding.lvStunGunLight;
        ViewUtilsKt.hide(lvStunGunLight);
    }
}
