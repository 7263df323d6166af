package app.weapon.ui

import app.util.animate
import kotlinx.coroutines.CoroutineScope

/**
 * This repeats the final step of refreshCoroutine but does not restart the timer.
 */
internal fun tickCoroutine(scope: BombStateHolder): suspend CoroutineScope.() -> Unit = {
    scope.animate(scope.endFlashTime)
}
