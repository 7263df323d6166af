/*
 * Adapts one-argument callbacks to activity methods, with the integer id chosen at construction
 * picking the target. The receiver and value are cast on every call.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import app.weapon.ui.FireState

/** Dispatches a callback value to the receiver's method selected by [id]. */
class WeaponCallbackAdapter(private val receiver: Any, private val id: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                // A receiver or value of the wrong type throws ClassCastException.
                val activity = receiver as SpineGunActivity
                val count = (value as Number).toInt()
                activity.updateClipBullets(count)
            }
            // Odd ids 1–17 all update the clip. toInt truncates, so 2.9 becomes 2.
            1, 3, 5, 7, 9, 11, 13, 15, 17 ->
                (receiver as WeaponActivity).updateClipBullets((value as Number).toInt())
            // Even ids 2–18 start a reload. Any id outside 0–18 does nothing.
            2, 4, 6, 8, 10, 12, 14, 16, 18 ->
                (receiver as WeaponActivity).launchReload(value as FireState)
            else -> Unit
        }
    }
}
