/*
 * Suspends the calling coroutine for 500 ms; the receiver scope is not used.
 */
package app.weapon.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.delay500Coroutine() {
    delay(500L)
}
