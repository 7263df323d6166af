package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import app.weapon.ui.WeaponEvent

/**
 * Forwards each event to launchReload, as the even ids in WeaponCallbackAdapter do.
 */
class SpineGunCallback(private val activity: SpineGunActivity) : (WeaponEvent) -> Unit {

    override fun invoke(event: WeaponEvent) {
        activity.launchReload(event)
    }
}
