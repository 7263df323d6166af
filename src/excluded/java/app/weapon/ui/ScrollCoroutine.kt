package app.weapon.ui

import app.util.animate
import kotlinx.coroutines.CoroutineScope

/**
 * Animates toward counter, where tickCoroutine uses endFlashTime instead.
 */
internal fun scrollCoroutine(scope: BombStateHolder): suspend CoroutineScope.() -> Unit = {
    scope.animate(scope.counter)
}
