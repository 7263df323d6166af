/*
 * Drives a TextView from a ValueAnimator's Float output: kind 0 fades it through alpha, and any
 * other kind scales it evenly on both axes.
 */
package app.notification

import android.animation.ValueAnimator
import android.widget.TextView

class FadeScaleUpdateListener(
    private val textView: TextView,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue
        if (kind == 0) {
            val alpha = value as Float
            textView.alpha = alpha
        } else {
            // Both axes take the same frame's value, so a value of 0.5 halves width and height
            // alike.
            val scale = value as Float
            textView.scaleX = scale
            textView.scaleY = animator.animatedValue as Float
        }
    }
}
