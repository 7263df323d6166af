package app.weapon.ui

import app.coroutine.CoroutineDispatch
import app.notification.addClamped
import app.util.animate
import kotlinx.coroutines.CoroutineScope

internal fun refreshCoroutine(scope: BombStateHolder, delta: Long): suspend CoroutineScope.() -> Unit = refresh@{
    // Does nothing while a start is pending or when no count is left.
    if (scope.isPendingStart ||
        scope.count < 1
    ) return@refresh

    // The timeout is extended only after this refresh has finished.
    CoroutineDispatch.runSuspend(awaitRefreshCoroutine(scope))

    scope.defaultTimeoutMillis = addClamped(scope.defaultTimeoutMillis, delta)

    // The timer restarts with the new total, not the remaining time.
    scope.launchTimer(scope.defaultTimeoutMillis)
    scope.animate(scope.endFlashTime)
}
