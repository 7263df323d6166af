/*
 * Suspends the calling coroutine for 400 milliseconds without blocking its thread.
 */
package app.weapon.ui

import kotlinx.coroutines.delay

suspend fun awaitDelay() {
    delay(400L)
}
