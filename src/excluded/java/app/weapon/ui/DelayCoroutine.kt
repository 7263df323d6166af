/*
 * Suspends for a third of the slot Bomb's consecutiveInterval, in milliseconds; a weapon that is
 * not a Bomb makes the cast throw.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import kotlinx.coroutines.delay

class DelayCoroutine(val slot: WeaponSlot) {
    suspend fun run() {
        delay(((slot.weapon as Bomb).consecutiveInterval / 3).toLong())
    }
}
