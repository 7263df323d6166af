/*
 * Suspends the caller for half of the weapon's getConsecutiveInterval() value.
 */
package app.weapon.ui

import kotlinx.coroutines.delay

class WeaponDelayTask(private val state: SpineGunController2) {
    suspend fun run() {
        delay(state.weapon.getConsecutiveInterval() / 2)
    }

}
