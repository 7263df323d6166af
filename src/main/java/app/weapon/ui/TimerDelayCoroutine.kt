/*
 * Applies a timer dialog result to a BombTimer; WeaponTouchJob wraps it so it can run as a
 * coroutine body. Shake listening stops first in every case.
 */
package app.weapon.ui

import app.view.show

import kotlinx.coroutines.CoroutineScope

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

/**
 * Handles timer delay configuration
 */
internal suspend fun timerDelay(activity: WeaponActivity, enabled: Boolean, owner: BombTimer, originalFlag: Boolean, value: Long) {
    activity.shakeDetector.sensorManager.unregisterListener(activity.shakeDetector)
    if (enabled) {
        owner.updateDisplay()
    } else if (originalFlag) {
        owner.timeoutMillis = value

        // This is reached only when enabled is false and originalFlag is true. Zero runs the
        // deferred check directly, a positive value also selects the timer icon and shows the
        // delay group, and a negative value just refreshes the display.
        when {
            value == 0L -> {
                owner.runDeferredCheck()
            }
            value > 0 -> {
                owner.layoutActionBinding.ivTimer.isSelected = true
                owner.layoutActionBinding.groupDelay.show()
                owner.runDeferredCheck()
            }
            else -> {
                owner.updateDisplay()
            }
        }
    }
}

/** The timer dialog's result for a grenade, run in the grenade control's scope (timerDelay). */
class WeaponTouchJob(
    private val activity: WeaponActivity,
    private val enabled: Boolean,
    private val owner: BombTimer,
    private val originalFlag: Boolean,
    private val value: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        timerDelay(activity, enabled, owner, originalFlag, value)
    }
}
