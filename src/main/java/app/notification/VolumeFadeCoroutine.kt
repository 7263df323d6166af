/*
 * Fades a SoundPool stream to silence, one volume change per 100 ms, then pauses it; if the caller
 * is cancelled it stops early and does not pause.
 */
package app.notification

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

// Lowers the stream volume to zero in five steps, then pauses the stream.
suspend fun SoundPoolHost.fadeOut(streamId: Int) {
    val steps = 5
    val downFadeStepVolume = 1f / steps.toFloat()

    // i runs from 0 to 5, so there are six volume settings: 1.0, 0.8, 0.6, 0.4, 0.2, then 0.0 just
    // before the pause.
    for (i in 0..steps) {
        if (!coroutineContext.isActive) return
        delay(100L)
        if (!coroutineContext.isActive) return
        soundPool().setVolume(
            streamId,
            1 - downFadeStepVolume * i,
            1 - downFadeStepVolume * i)
        if (i == steps) {
            if (coroutineContext.isActive) {
                soundPool().pause(streamId)
            }
            return
        }
    }
}
