/*
 * Reacts to the roulette's rotation animator. At start it applies the pending state and rotates by
 * 60, in the direction of rotation's sign. At end it clears isAnimating, reports the finish, and
 * seeks the Spine entry "test" on track 2 to offset times its duration. It then makes that track
 * fully opaque and refreshes the world transform.
 */
package app.weapon.coroutine

import android.animation.Animator
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

class RotateAnimListener(private val rotation: Float, private val activity: RussianRouletteActivity, private val offset: Float) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.isAnimating = false
        activity.onAnimationFinished()
        val holder = activity.spineController
        val test = holder?.getEntry("test")?.getCurrent(2)
        if (test != null) {
            val value = test.animation!!.duration
            // offset is a fraction of the duration: offset 0.5 with a 2-second animation puts the
            // track at 1 second.
            test.trackTime = offset * value
        }
        if (test != null) {
            test.alpha = 1f
        }
        val layer = activity.spineController?.state?.getState("test")
        layer?.updateWorldTransform()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        // Zero counts as not positive, so rotation 0 turns by -60.
        if (rotation > 0) {
            activity.applyState(activity.pendingState)
            activity.rotateBy(60)
        } else {
            activity.applyState(activity.pendingState)
            activity.rotateBy(-60)
        }
    }
}
