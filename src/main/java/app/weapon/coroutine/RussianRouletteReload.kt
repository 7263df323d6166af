/*
 * Plays the "reload" animation with "hong" on the roulette screen's spine controller, but only
 * when FirstLaunchCheck(2) returns true.
 */
package app.weapon.coroutine

import app.coroutine.CoroutineDispatch.withIO
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

suspend fun russianRouletteReload(activity: RussianRouletteActivity) {
    // A result that is not a Boolean throws ClassCastException here.
    val reloaded = withIO(FirstLaunchCheck(2, null)) as Boolean
    if (reloaded) {
        val controller = activity.spineController
        if (controller != null) {
            controller.play("reload", "hong")
        }
    }
}
