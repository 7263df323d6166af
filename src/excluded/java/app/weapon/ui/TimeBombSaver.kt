/*
 * Saves the owner's weapon through TextSearchSaver. The key is timerKey, or timerKey plus "_df"
 * when the bomb's default-changed flag is set.
 */
package app.weapon.ui

import app.reflect.DensityUtil
import app.text.search.TextSearchSaver
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb

class TimeBombSaver(private val owner: TechnologyBaseController) {
    fun save() {
        val context = owner.context
        // The weapon must be both a Bomb and a TimeBomb; otherwise one of the casts below throws
        // ClassCastException.
        val weapon = owner.weapon
        // A bomb whose defaults were changed is saved under the "_df" key
        if (DensityUtil.isDefaultChanged(context, "${(weapon as Bomb).getName()}_DEFAULT_CHANGED")) {
            TextSearchSaver.save("${owner.timerKey}_df", weapon as TimeBomb)
        } else {
            TextSearchSaver.save(owner.timerKey.toString(), weapon as TimeBomb)
        }
    }
}
