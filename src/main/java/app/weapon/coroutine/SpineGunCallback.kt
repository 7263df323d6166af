package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import app.weapon.ui.FireState as WeaponEvent

/**
 * Forwards each event to reloadBullets, as the even ids in WeaponCallbackAdapter do.
 */
class SpineGunCallback(private val activity: SpineGunActivity) : (WeaponEvent) -> Unit {

    override fun invoke(event: WeaponEvent) {
        activity.reloadBullets(event)
    }
}
