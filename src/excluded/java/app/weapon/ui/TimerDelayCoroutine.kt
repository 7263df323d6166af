package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

/**
 * Handles timer delay configuration
 */
internal suspend fun timerDelay(activity: WeaponActivity, enabled: Boolean, owner: BombTimer, originalFlag: Boolean, value: Long) {
    // Shake listening stops whichever branch follows.
    activity.shakeDetector.stopListening()
    // enabled takes precedence; with neither flag set only listening stops.
    if (enabled) {
        owner.updateDisplay()
    } else if (originalFlag) {
        owner.timeoutMillis = value

        when {
            value == 0L -> {
                owner.runDeferredCheck()
            }
            value > 0 -> {
                owner.binding.ivTimer.isSelected = true
                owner.binding.groupDelay.show()
                owner.runDeferredCheck()
            }
            else -> {
                owner.updateDisplay()
            }
        }
    }
}
