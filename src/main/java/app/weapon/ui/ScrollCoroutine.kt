/*
 * Builds a coroutine block that calls play on the controller with its counter.
 */
package app.weapon.ui

import app.sound.play
import kotlinx.coroutines.CoroutineScope

internal fun scrollCoroutine(scope: OtherTimeBombController): suspend CoroutineScope.() -> Unit = {
    scope.play(scope.counter)
}
