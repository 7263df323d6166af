package backend

import com.esotericsoftware.spine.AnimationState.AnimationStateListener

/** Queues (onUpdate) or replaces (onRemove) an animation on a track of one skeleton. */
interface SkeletonAnimator {
    fun onUpdate(id: String?, track: Int, animationName: String, loop: Boolean, speed: Float, callback: AnimationStateListener?)

    fun onRemove(away: String?, habit: Int, animationName: String, classIfEmpty: Boolean, dropThreshold: Float, listener: AnimationStateListener?)

    fun dispose()
}
