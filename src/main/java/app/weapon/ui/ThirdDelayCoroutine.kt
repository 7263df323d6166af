package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import kotlinx.coroutines.delay

/**
 * Waits a third of the weapon's consecutive interval.
 */
internal suspend fun EnergyCannonWeaponController.thirdDelay() {
    // E.g. an interval of 300 waits 100.
    delay((weapon as TechnologyGun).consecutiveInterval / 3)
}
