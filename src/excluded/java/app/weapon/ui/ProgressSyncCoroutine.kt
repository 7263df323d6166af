/*
 * Fetches model progress for the Int-truncated progress, stores it, calls updateProgress(0), then
 * awaits sync.
 */
package app.weapon.ui

suspend fun StunGunController.syncProgress() {
    val progress = progress.toInt()

    val currentModelProgress =
        fetchProgress(progress)

    syncedProgress = currentModelProgress
    updateProgress(0,)
    waitForSync()
}
