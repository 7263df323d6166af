/*
 * Listens to both Android Animator and Spine animation callbacks on the roulette screen, with kind
 * choosing what happens. For kind 0 it sets the activity's isAnimating flag when the animator
 * starts and, on end or cancel, calls onAnimationFinished and then clears the flag. Any other kind
 * only hides the shoot-warning view when its animator ends. Of the Spine callbacks, only event
 * does anything.
 */
package app.weapon.coroutine

import android.animation.Animator
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.Event
import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

class ActionAnimListener(private val activity: RussianRouletteActivity, private val kind: Int) : Animator.AnimatorListener,
    AnimationState.AnimationStateListener {
    // As a Spine listener, events of the part's animation go to the roulette event handler of the
    // same kind.
    override fun event(entry: AnimationState.TrackEntry?, event: Event?) = RouletteEventListener(activity, kind).onEvent(event)

    override fun start(entry: AnimationState.TrackEntry?) {}

    override fun interrupt(entry: AnimationState.TrackEntry?) {}

    override fun end(entry: AnimationState.TrackEntry?) {}

    override fun dispose(entry: AnimationState.TrackEntry?) {}

    override fun complete(entry: AnimationState.TrackEntry?) {}

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * onAnimationFinished runs while isAnimating is still true; the flag is cleared after it
     * returns.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                activity.onAnimationFinished()
                activity.isAnimating = false
            }
            else -> {
                (activity.viewBinding as ActivityRussianRouletteBinding).lavShootWarn.visibility = View.GONE
            }
        }
    }

    /**
     * Only kind 0 reacts to a cancel, so a cancelled animation of another kind leaves the warning
     * view as it is here.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                activity.onAnimationFinished()
                activity.isAnimating = false
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                activity.isAnimating = true
            }
        }
    }
}
