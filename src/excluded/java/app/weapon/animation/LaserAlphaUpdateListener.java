/*
 * Fades the three laser-effect views of ActiveFireTechnologyGunController together by copying each
 * Float animation value into the alpha of the light, laser and smoke views.
 */
package app.weapon.animation;

import android.animation.ValueAnimator;

public final class LaserAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ActiveFireTechnologyGunController owner;

    public LaserAlphaUpdateListener(ActiveFireTechnologyGunController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        // Non-Float values are ignored, so the animator must produce floats for the fade to show.
        if (animatedValue instanceof Float) {
            float alpha = ((Float) animatedValue).floatValue();
            owner.getBinding().lavLight.setAlpha(alpha);
            owner.getBinding().lavLaser.setAlpha(alpha);
            owner.getBinding().lavSmoke.setAlpha(alpha);
        }
    }
}
