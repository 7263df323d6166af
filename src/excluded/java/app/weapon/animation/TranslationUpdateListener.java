/*
 * Moves the gun parent layout vertically in step with an animated Float, and starts the light and
 * laser animations once progress passes a third.
 */
package app.weapon.animation;

import android.animation.ValueAnimator;

public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ActiveFireTechnologyGunController owner;

    public TranslationUpdateListener(ActiveFireTechnologyGunController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ActiveFireTechnologyGunController owner = this.owner;
        Object animatedValue = valueAnimator.getAnimatedValue();
        Number number = (Float) (animatedValue instanceof Float ? animatedValue : null);
        if (number != null) {
            float floatValue = number.floatValue();
            owner.getLayoutGunParent().setTranslationY(owner.marginPx * floatValue);
            // Example: marginPx 90 and a value of 0.5 give translationY 45, and because 0.5 is
            // above 0.333 both views become opaque and get g() called, unless lavLight.e() returns
            // true.
            if (floatValue > 0.3333333F && !owner.getBinding().lavLight.e()) {
                owner.getBinding().lavLight.setAlpha(1.0f);
                owner.getBinding().lavLaser.setAlpha(1.0f);
                owner.getBinding().lavLight.g();
                owner.getBinding().lavLaser.g();
            }
        }
    }
}
