package app.weapon.ui

import kotlinx.coroutines.delay

/**
 * Waits half of the weapon's consecutive interval.
 */
suspend fun WeaponController.pulseDelay() {
    // E.g. an interval of 300 waits 150.
    delay((weapon.consecutiveInterval / 2))
}
