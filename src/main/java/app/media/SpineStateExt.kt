package app.media

import com.esotericsoftware.spine.AnimationState

// AnimationState calls under the names the Spine screens use.

/** Mixes the track out to an empty animation over mixDuration seconds. */
fun AnimationState.setEmptyTrack(mixDuration: Float, trackIndex: Int): AnimationState.TrackEntry =
    setEmptyAnimation(trackIndex, mixDuration)

/** Ends what every track plays, at once. */
fun AnimationState.finish() {
    setEmptyAnimations(0f)
}

/** Puts the current animation of the track at the given time. */
fun AnimationState.setProgress(time: Float, trackIndex: Int) {
    getCurrent(trackIndex)?.trackTime = time
}

fun AnimationState.setSpeed(speed: Float) {
    timeScale = speed
}

/** Back to the first frame of the setup: every track emptied. */
fun AnimationState.resetPose() {
    setEmptyAnimations(0f)
}

/** Plays the current animation of every track again from its start. */
fun AnimationState.restart() {
    for (entry in getTracks()) entry?.trackTime = 0f
}

// Skeleton look-ups under the names the spine gun screens use: a layer is the skeleton loaded
// under an id, an entry or node one of its bones.

val SpineStateController.skeleton: app.render.SkeletonRenderer get() = state

fun app.render.SkeletonRenderer.findLayer(name: String?): com.esotericsoftware.spine.Skeleton? = getState(name)

fun app.render.SkeletonRenderer.getLayer(name: String?): com.esotericsoftware.spine.Skeleton? = getState(name)

fun com.esotericsoftware.spine.Skeleton.findEntry(name: String): com.esotericsoftware.spine.Bone? = findBone(name)

fun com.esotericsoftware.spine.Skeleton.findNode(name: String): com.esotericsoftware.spine.Bone? = findBone(name)

fun com.esotericsoftware.spine.Skeleton.getNode(name: String): com.esotericsoftware.spine.Bone? = findBone(name)

/**
 * A bone's local place, as the light saber screen sets an effect's root onto a bone of the saber
 * (the stun gun's screen does the same with x and y).
 */
var com.esotericsoftware.spine.Bone.width: Float
    get() = x
    set(value) {
        x = value
    }

var com.esotericsoftware.spine.Bone.height: Float
    get() = y
    set(value) {
        y = value
    }

/** Empties one track at once (the stun gun's effect is put away this way). */
fun AnimationState.animate(mixDuration: Float, trackIndex: Int) = setEmptyTrack(mixDuration, trackIndex)

/** What a track plays now, or null. */
fun AnimationState.getParam(trackIndex: Int): AnimationState.TrackEntry? = getCurrent(trackIndex)

/** True once the track's animation has played through (a looping one after its first pass). */
fun AnimationState.TrackEntry.isEnabled(): Boolean = isComplete

fun AnimationState.TrackEntry.isActive(): Boolean = isComplete

/**
 * The mix alpha of what every track plays: 0 leaves the skeleton in its setup pose, as the light
 * saber's effect starts before it is lit.
 */
var AnimationState.alpha: Float
    get() = getTracks().firstOrNull { it != null }?.alpha ?: 1f
    set(value) {
        for (entry in getTracks()) entry?.alpha = value
    }

/** The animation state of one skeleton, by id. */
fun SpineStateController.findState(name: String?): AnimationState? = getEntry(name)

/** Queues an animation on a track of the named skeleton (the light saber's glow calls). */
fun SpineStateController.playSpineAnimation(name: String?, track: Int, animationName: String) =
    playAnimation(name, track, animationName)
