package app.weapon.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Tears down only while countdownJob is active and not cancelled; a null job is skipped.
 */
class BombRunnerJob(val control: CountdownBombControl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val job = control.countdownJob
        if ((job?.isActive ?: false) && !control.isCancelled) {
            control.awaitCompletion()
            control.clearCountdown()
            control.restoreViews()
        }
    }
}
