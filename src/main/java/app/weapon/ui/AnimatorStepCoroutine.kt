package app.weapon.ui

import android.animation.ValueAnimator
import app.media.SpineStateController
import com.esotericsoftware.spine.Bone
import kotlinx.coroutines.CoroutineScope

/**
 * One puff of the flamethrower's fire (SpineGunController.runAnimationLoop): the fire layer's root
 * rises with the animator and drifts sideways by offset over the run.
 */
class AnimatorStepCoroutine(
    private val node: Bone,
    private val animator: ValueAnimator,
    private val offset: Float,
    private val state: SpineStateController,
    private val trackName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val startX = node.x
        animator.addUpdateListener {
            synchronized(state.state.lock!!) {
                node.y = it.animatedValue as Float
                node.x = startX + offset * it.animatedFraction
            }
        }
        animator.start()
    }
}
