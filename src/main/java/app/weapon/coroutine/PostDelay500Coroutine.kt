/*
 * Suspends for 500 ms, the same wait as delay500Coroutine; the scope is unused.
 */
package app.weapon.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.postDelay500Coroutine() {
    delay(500L)
}
