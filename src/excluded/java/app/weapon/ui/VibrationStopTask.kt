/*
 * Stops haptics, waits in AnimationUtil.awaitRelease, then cancels the vibrator if present,
 * ignoring any exception.
 */
package app.weapon.ui

class VibrationStopTask(private val owner: SpineGunController2) {
    suspend fun run() {
        owner.haptics.stop()

        AnimationUtil.awaitRelease(owner)
        // 震动停止
        owner.vibrator?.let { runCatching { it.cancel() } }

    }
}
