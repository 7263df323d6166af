/*
 * Halts an active pendingJob2 when not firing: wait, reset, cancel.
 */
package app.weapon.ui

suspend fun StunGunController.resumeJob() {
    if (pendingJob2?.isActive == true && !isFiring) {
        awaitStop()
        resetState()
        cancelJob()
    }
}
