/*
 * Suspends the caller for one second without blocking its thread.
 */
package app.weapon.coroutine

import kotlinx.coroutines.delay

class OneSecondDelay() {
    suspend operator fun invoke() {
        delay(1000L)
    }
}
