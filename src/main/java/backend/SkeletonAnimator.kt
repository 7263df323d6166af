package backend

import com.esotericsoftware.spine.AnimationState.AnimationStateListener

/** Queues (onUpdate) or replaces (onRemove) an animation on a track of one skeleton. */
interface SkeletonAnimator {
    fun onUpdate(id: String?, track: Int, animationName: String, loop: Boolean, delay: Float, callback: AnimationStateListener?)

    fun onRemove(id: String?, track: Int, animationName: String, loop: Boolean, delay: Float, callback: AnimationStateListener?)

    fun dispose()
}
