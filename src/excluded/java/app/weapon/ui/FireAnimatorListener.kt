/*
 * Forwards each frame of a float ValueAnimator to the "root" node of the scene entry named "FIRE"
 * plus suffix, looking the entry up again on every update.
 */
package app.weapon.ui

import android.animation.ValueAnimator
import app.media.ParamSink

class FireAnimatorListener(owner: ParamSink, suffix: String, mode: Int)
    : ValueAnimator.AnimatorUpdateListener {
    val owner = owner
    val suffix = suffix
    val mode = mode

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Mode 0 drives the node's progress and any other mode drives its offset; a missing entry
        // or node drops the frame.
        when (mode) {
            0 -> {
                val entry = owner.scene.getEntry("FIRE" + suffix)
                entry?.findNode("root")?.progress = animation.animatedValue as Float
            }
            else -> {
                val entry = owner.scene.getEntry("FIRE" + suffix)
                entry?.findNode("root")?.offset = animation.animatedValue as Float
            }
        }
    }
}
