/*
 * Hands a VibrateCoroutine, built for the given roulette activity with a null second argument, to
 * CoroutineDispatch.dispatch; the receiver scope is unused.
 */
package app.weapon.coroutine

import app.coroutine.CoroutineDispatch
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadSceneCoroutine(activity: RussianRouletteActivity) {
    CoroutineDispatch.dispatch(VibrateCoroutine(activity, null))
}
