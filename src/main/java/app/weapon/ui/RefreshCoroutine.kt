/*
 * Builds a coroutine block that acts only when the bomb controller is not pending start and its
 * progress is at least 1.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch
import app.notification.adjustTime as addClamped
import app.sound.play
import kotlinx.coroutines.CoroutineScope

internal fun refreshCoroutine(scope: OtherTimeBombController, delta: Long): suspend CoroutineScope.() -> Unit = refresh@{
    if (scope.isPendingStart ||
        scope.progress < 1
    ) return@refresh

    CoroutineDispatch.runSuspend(SaveDefaultChangedCoroutine(scope, null))

    scope.defaultTimeoutMillis = addClamped(scope.defaultTimeoutMillis, delta)

    // The block first saves the default, then adjusts the timeout by delta, and this timer runs
    // with the adjusted value; play is then called with endFlashTime.
    scope.launchTimer(scope.defaultTimeoutMillis)
    scope.play(scope.endFlashTime)
}
