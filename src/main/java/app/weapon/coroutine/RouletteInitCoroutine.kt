/*
 * Ignores its scope and passes a RouletteLaunchCoroutine for the same roulette activity to
 * CoroutineDispatch.runSuspend, leaving the effect-enabled check to that coroutine.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import app.coroutine.CoroutineDispatch
import kotlinx.coroutines.CoroutineScope

/**
 * Starts [RouletteLaunchCoroutine] for the roulette screen.
 */
class RouletteInitCoroutine(
    @JvmField val activity: RussianRouletteActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CoroutineDispatch.runSuspend(RouletteLaunchCoroutine(activity))
    }
}
