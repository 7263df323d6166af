package app.dialogs

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SettingActivity

/**
 * Kind 8: the settings screen's weapon, from the name id its starter put under "IntentKeySetting";
 * without one (or for an unknown id) the placeholder gun.
 */
class WeaponInitializer(private val activity: SettingActivity, private val kind: Int) : () -> Weapon {
    override fun invoke(): Weapon =
        Weapon.findByNameId(activity.intent.getIntExtra("IntentKeySetting", 0)) ?: MechanicalGun()
}
