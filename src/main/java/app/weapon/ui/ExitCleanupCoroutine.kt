/*
 * Logs the timer control click and, when the context is a WeaponActivity, opens the bomb timer
 * dialog seeded with the current timeout and pending flag. It then resets, blinks, and stops shake
 * listening.
 */
package app.weapon.ui

import app.analytics.Analytics
import app.dialogs.BombTimerDialog
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

/**
 * Handles exit cleanup
 */
internal suspend fun BombTimer.exitCleanup() {
    Analytics.logEvent("use_control_click", "timer")

    when (val weaponActivity = context) {
        is WeaponActivity -> {
            BombTimerDialog(
                weaponActivity,
                MultiFunction(0, this, weaponActivity)).startWithTime(
                timeoutMillis,
                isPendingStart
            )
        }
    }
    onReset()
    runBlinkSequence()
    val shakeDetector = activity.shakeDetector
    shakeDetector.sensorManager.unregisterListener(shakeDetector)
}
