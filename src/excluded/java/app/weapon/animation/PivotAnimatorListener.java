/*
 * Anchors the gun layout's pivot at its left edge and vertical centre when the animation starts,
 * so any rotation or scaling hinges there; a height of 201 gives pivotY 100.5. The other callbacks
 * do nothing.
 */
package app.weapon.animation;

import android.animation.Animator;

public final class PivotAnimatorListener implements Animator.AnimatorListener {
    public final MechanicalGunShootView holder;

    public PivotAnimatorListener(MechanicalGunShootView holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        holder.getLayoutGunParent().setPivotX(0f);
        holder.getLayoutGunParent().setPivotY(holder.getLayoutGunParent().getHeight() / 2f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
