/*
 * Moves an image view along a measured path while a value animator runs. On each frame, the
 * animated fraction is scaled by the path length to pick a point, and that point's coordinates
 * become the view's translation.
 */
package app.weapon.ui

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.widget.ImageView
import kotlin.jvm.internal.Ref

class PathAnimationListener(
    private val pathMeasure: PathMeasure,
    private val length: Float,
    private val position: FloatArray,
    private val target: ImageView,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // For example, fraction 0.25 with length 400 gives distance 100. The position
                // array must hold at least two floats, because getPosTan overwrites them with the
                // x and y of that point.
                val distance = animator.animatedFraction * length
                pathMeasure.getPosTan(distance, position, null)
                target.translationX = position[0]
                target.translationY = position[1]
            }

            else -> {
                val distance = animator.animatedFraction * length
                pathMeasure.getPosTan(distance, position, null)
                target.translationX = position[0]
                target.translationY = position[1]
            }
        }
    }
}
