/*
 * Suspends for twice the weapon's consecutive interval, so 300 waits 600 milliseconds.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.delay

suspend fun weaponDelayTask(activity: WeaponActivity) {
    delay(activity.weapon.consecutiveInterval * 2)
}
