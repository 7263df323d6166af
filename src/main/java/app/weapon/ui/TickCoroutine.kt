/*
 * Builds a coroutine block that calls play on the controller with its endFlashTime.
 */
package app.weapon.ui

import app.sound.play
import kotlinx.coroutines.CoroutineScope

internal fun tickCoroutine(scope: OtherTimeBombController): suspend CoroutineScope.() -> Unit = {
    scope.play(scope.endFlashTime)
}
