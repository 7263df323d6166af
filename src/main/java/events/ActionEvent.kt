package events

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity

/** One action to run on the spine gun screen (SpineGunActivity.performAction). */
fun interface ActionEvent {
    suspend fun perform(activity: SpineGunActivity)
}
