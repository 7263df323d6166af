/*
 * Checks the application-wide shootEffectEnabled flag when run; only if it is true does it hand
 * RouletteEffectCoroutine, built with the activity and a null second argument, to
 * CoroutineDispatch.runSuspend, and otherwise does nothing.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import app.coroutine.CoroutineDispatch
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the roulette effect when the shoot effect is switched on.
 */
class RouletteLaunchCoroutine(
    @JvmField val activity: RussianRouletteActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        if (WeaponApplication.instance.shootEffectEnabled) {
            CoroutineDispatch.runSuspend(RouletteEffectCoroutine(activity, null))
        }
    }
}
