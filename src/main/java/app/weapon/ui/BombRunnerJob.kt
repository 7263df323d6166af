/*
 * Stops a StunGunController's running pending job; nothing happens when there is none or it is
 * already cancelled.
 */
package app.weapon.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin

class BombRunnerJob(val control: StunGunController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val job = control.pendingJob2
        if ((job?.isActive ?: false) && !job!!.isCancelled) {
            // Waits for the job to end before the controller's own cleanup runs.
            job.cancelAndJoin()
            control.cancelJob()
            control.stopVibration()
        }
    }
}
