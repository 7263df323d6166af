/*
 * Applies each animated value as the horizontal translation of the lightning view, the flash view
 * and the gun picture, so the three slide together.
 */
package app.weapon.animation;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;

public final class GunPicUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WeaponLightningController owner;
    public final ActivityWeaponBinding binding;

    public GunPicUpdateListener(WeaponLightningController owner, ActivityWeaponBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        WeaponLightningController owner = this.owner;
        ActivityWeaponBinding binding = this.binding;
        Object animatedValue = valueAnimator.getAnimatedValue();
        // Only Float values move the views, and any other value type leaves them where they are.
        // Example: a value of -12 shifts all three views 12 px to the left.
        if (animatedValue instanceof Float) {
            ImageView lavLightning = owner.lightningBinding.lavLightning;
            Number number = (Number) animatedValue;
            lavLightning.setTranslationX(number.floatValue());
            owner.lightningBinding.lavFlash.setTranslationX(number.floatValue());
            binding.ivPicGun.setTranslationX(number.floatValue());
        }
    }
}
