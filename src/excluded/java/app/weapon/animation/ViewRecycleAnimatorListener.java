/*
 * Cleans up after a pooled ImageView's animation ends: the view is taken out of its parent, pushed
 * back into the holder's image pool, and the four animators that moved it are cancelled. The view
 * is read through a Ref.ObjectRef, so whatever element the ref holds when the animation ends is
 * the one recycled.
 */
package app.weapon.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import kotlin.jvm.internal.Ref;

public final class ViewRecycleAnimatorListener extends AnimatorListenerAdapter {
    public final Ref.ObjectRef<ImageView> viewRef;
    public final MechanicalGunShootView holder;
    public final ValueAnimator firstAnimator;
    public final ValueAnimator secondAnimator;
    public final AnimatorSet animatorSet;
    public final ObjectAnimator objectAnimator;

    public ViewRecycleAnimatorListener(
            Ref.ObjectRef<ImageView> viewRef,
            MechanicalGunShootView holder,
            ValueAnimator firstAnimator,
            ValueAnimator secondAnimator,
            AnimatorSet animatorSet,
            ObjectAnimator objectAnimator
    ) {
        this.viewRef = viewRef;
        this.holder = holder;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
        this.animatorSet = animatorSet;
        this.objectAnimator = objectAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        View view = viewRef.element;
        // detach the view from its parent before returning it to the pool
        ViewParent parent = view.getParent();
        // Removal is needed because Android throws when a view that still has a parent is added to
        // another, so a pooled view would fail on its next add.
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        // The view goes back to the pool only after detaching, so the pool never hands out a view
        // that is still attached.
        holder.getImagePool().push(viewRef.element);
        //Recycle
        firstAnimator.cancel();
        secondAnimator.cancel();
        animatorSet.cancel();
        objectAnimator.cancel();
    }
}
