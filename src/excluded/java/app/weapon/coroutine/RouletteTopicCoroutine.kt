/*
 * Flags the roulette notification as clicked on the application instance, then launches the
 * activity's topic start in the application scope, so this function returns without waiting for
 * it.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import kotlinx.coroutines.launch
import notification.startRussianRouletteTopic

private suspend fun RussianRouletteActivity.startRouletteTopic() {
        WeaponApplication.getInstance().isRussianRouletteNotificationClicked = true
        val topic = this.topic
        WeaponApplication.getAppScope().launch {
            topic.startRussianRouletteTopic()
        }
    }
