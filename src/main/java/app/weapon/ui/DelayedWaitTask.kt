/*
 * Suspends for a third of the weapon's consecutive-fire interval, for example 300 ms for 900.
 */
package app.weapon.ui

import kotlinx.coroutines.delay

class DelayedWaitTask(private val owner: WeaponController) {
    suspend fun run() {
        // 等待连发间隔的三分之一
        delay(owner.weapon.consecutiveInterval / 3L)
    }
}
