package app.stats

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon

/** Records that a weapon family has been used (the first press of a weapon, as on the weapon screen). */
object WeaponUsage {
    @JvmStatic
    fun markUsed(weapon: Weapon) {
        val app = WeaponApplication.instance
        when (weapon) {
            is MechanicalGun -> app.isUseMachineGun.setValue(app, WeaponApplication.propertyDelegates[62], true)
            is TechnologyGun -> app.isUseSciFiGun.setValue(app, WeaponApplication.propertyDelegates[66], true)
            is Bomb -> app.isUseTimeBomb.setValue(app, WeaponApplication.propertyDelegates[64], true)
            else -> Unit
        }
    }
}
