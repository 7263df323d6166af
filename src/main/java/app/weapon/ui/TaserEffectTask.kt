/*
 * Winds down a taser's animations according to the weapon's name. The TASER_EFFECT entry is
 * animated first whenever the state and entry exist. Then taser03 plays a vanish animation, waits
 * 400 ms and settles the TASER entry, while taser04 and taser08 settle it at once. Any other name
 * stops after the first step.
 */
package app.weapon.ui

import app.media.SpineStateController
import app.media.animate
import app.media.getParam
import app.media.isEnabled
import kotlinx.coroutines.delay

class TaserEffectTask(private val state: TaserGunEffect) {
    suspend fun run(): Unit {
        state.animationState?.getEntry("TASER_EFFECT")?.animate(0.0f, 1)
        val weapon = state.weapon
        val isTaser03: Boolean = weapon.name == "taser03"
        val spineState: SpineStateController? = state.animationState
        if (isTaser03) {
            spineState?.playAnimation("TASER", 2, "taser03_vanish")
            delay(400L)
            // animationState is read again after the delay, so the later calls use whatever state
            // is current once the 400 ms pause ends.
            val delayedState: SpineStateController? = state.animationState
            delayedState?.getEntry("TASER")?.animate(0.0f, 2)
            val currentState: SpineStateController? = state.animationState
            // Stays false when the state, the TASER entry or its parameter 0 is missing, which
            // skips the final animate call.
            var isActive: Boolean = false
            if (currentState != null) {
                val track = currentState.getEntry("TASER")
                if (track != null) {
                    isActive = track.getParam(0)?.isEnabled() == true
                }
            }
            if (isActive) {
                currentState?.getEntry("TASER")?.animate(0.0f, 0)
            }
        } else if (weapon.name == "taser04" || weapon.name == "taser08") {
            // Same two calls as the taser03 path, but with no vanish animation, delay or enabled
            // check.
            spineState?.getEntry("TASER")?.animate(0.0f, 2)
            spineState?.getEntry("TASER")?.animate(0.0f, 0)
        }
    }

}
