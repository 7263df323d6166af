/*
 * Builds a coroutine block that suspends for one hundred milliseconds, then returns.
 */
package app.weapon.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun delay100Ms(): suspend CoroutineScope.() -> Unit = {
    delay(100L)
}
