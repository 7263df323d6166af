/*
 * Maps a float animator value onto the gun's vertical offset and, once past a third of the range,
 * waits, then starts the beam animation if the light view is at least half visible and the level
 * gate allows it.
 */
package app.weapon.ui

import android.animation.ValueAnimator
import app.coroutines.dispatchBlock

suspend fun ActiveFireGunController.onAnimatorUpdate(animation: ValueAnimator) {
    val f = (animation.animatedValue as? Float) ?: return
        gunParent.translationY = padding * f
        if (f > 0.3333333f) {
            // Passes while the beam is idle, unless isEnabled() is false and currentLevel is 1 or
            // more.
            if (!beamAnimator.isRunning && !beamAnimator.isRunning && !(
                        !isEnabled() && (isEnabled() || currentLevel >= 1)
                        )
            ) {
                dispatchBlock { awaitDelay() }
                val alpha: Float = layoutBinding.lavLight.alpha
                if (alpha >= 0.5 && !beamAnimator.isRunning) {
                        if (!beamAnimator.isRunning) {
                            if (!(isEnabled() ||
                                        !isEnabled() && currentLevel < 1)
                            ) {
                                return
                            }
                            beamAnimator.start()
                        }
                    }
                }
            }
}
