/*
 * Moves the gun picture vertically on each frame by copying the animator's Float value straight
 * into ivPicGun's translationY in pixels. Frames whose value is not a Float leave the picture
 * where it is.
 */
package app.weapon.animation;

import android.animation.ValueAnimator;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;

public final class GunPicTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ActivityWeaponBinding activityWeaponMotionBinding;

    public GunPicTranslateListener(ActivityWeaponBinding activityWeaponMotionBinding) {
        this.activityWeaponMotionBinding = activityWeaponMotionBinding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue instanceof Float) {
            activityWeaponMotionBinding.ivPicGun.setTranslationY(((Float) animatedValue).floatValue());
        }
    }
}
