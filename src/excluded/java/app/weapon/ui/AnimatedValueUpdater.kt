package app.weapon.ui

import android.animation.ValueAnimator

class AnimatedValueUpdater(
    private val animator: ValueAnimator,
    private val target: LightSaberEffect,
    private val viewName: String
) {

    /**
     * animatedValue must be a Float. Any null link skips the update.
     */
    operator fun invoke() {
        val value = animator.animatedValue as Float
        target.state?.entry?.getView(viewName)?.getNode("root")?.height = value
    }
}
