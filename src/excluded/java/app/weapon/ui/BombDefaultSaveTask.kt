/*
 * Stores the countdown time of the owner's time bomb, divided by 1000, as a string, adding a "_df"
 * suffix unless that bomb's changed flag is set.
 */
package app.weapon.ui

import app.reflect.DensityUtil
import app.text.search.TimeBombHelper
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb

class BombDefaultSaveTask(private val owner: BombController) {
    suspend fun run() {
        // The flag key is the bomb's name followed by "_DEFAULT_CHANGED", read as a boolean from
        // the owner's context.
        if (DensityUtil.getBoolean(owner.context, (owner.weapon as Bomb).name + "_DEFAULT_CHANGED")) {
            TimeBombHelper.setTime((owner.countdownTime / 1000).toString(), owner.weapon as TimeBomb)
        } else {
            TimeBombHelper.setTime((owner.countdownTime / 1000).toString() + "_df", owner.weapon as TimeBomb)
        }
    }
}
