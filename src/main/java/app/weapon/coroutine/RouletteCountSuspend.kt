/*
 * Suspends until a StopSoundTask built for this activity with the given count, which may be null,
 * finishes.
 */
package app.weapon.coroutine

import app.coroutine.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

suspend fun RussianRouletteActivity.rouletteCountSuspend(count: Int?) {
    CoroutineDispatch.await(
        StopSoundTask(this@rouletteCountSuspend, count, null)
    )
}
