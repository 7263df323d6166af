/*
 * Applies each frame of a ValueAnimator to a view's alpha; the animator must produce Float values,
 * and both kind values take the same path.
 */
package app.notification

import android.animation.ValueAnimator
import android.view.View

class AlphaUpdateListener(
    private val view: View,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue
        if (kind == 0) {
            val alpha = value as Float
            view.alpha = alpha
        } else {
            val alpha = value as Float
            view.alpha = alpha
        }
    }
}
