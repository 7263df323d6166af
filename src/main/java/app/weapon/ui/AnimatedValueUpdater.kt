/*
 * On each call, copies the animator's current float value into the alpha of the named layer, doing
 * nothing if any link in the chain is null.
 */
package app.weapon.ui

import android.animation.ValueAnimator
import app.media.findLayer

class AnimatedValueUpdater(
    private val animator: ValueAnimator,
    private val target: LightSaberEffect,
    private val viewName: String
) {

    operator fun invoke() {
        val value = animator.animatedValue as Float
        // The named skeleton's transparency follows the fade.
        target.animationState?.state?.findLayer(viewName)?.color?.a = value
    }
}
