/*
 * Runs as a posted task after a shot animation ends. It detaches the effect view from its parent
 * and pushes it back onto the owner's image pool. It then cancels every animator linked to that
 * view.
 */
package app.weapon.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import java.util.Stack
import kotlin.jvm.internal.Ref

class ShootEffectCleanup(
    private val ref: Any?,
    private val owner: MechanicalFireView,
    private val animator: Animator,
    private val listener: ShootAnimationEndListener,
    private val scaleAnimator: ValueAnimator,
    private val fadeAnimator: ValueAnimator,
    private val setAnimator: AnimatorSet,
    private val moveAnimator: ObjectAnimator
) : Runnable {

    override fun run() {
        // ref must be a View; any other value throws ClassCastException here.
        val view = ref as View
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
        // Return the detached view to the owner's pool for reuse
        (owner.imagePool as Stack<Any?>).push(ref)
        // The listener is removed before the cancels, because cancelling a started animator calls
        // onAnimationEnd, which would post another cleanup.
        animator.removeListener(listener)
        scaleAnimator.cancel()
        fadeAnimator.cancel()
        setAnimator.cancel()
        moveAnimator.cancel()
        animator.cancel()
    }
}
