/*
 * Suspends a bomb slot's coroutine for a third of its consecutive interval.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import kotlinx.coroutines.delay

internal suspend fun WeaponSlot.delayBombTick() {
    delay((weapon as Bomb).consecutiveInterval.div(3))
}
