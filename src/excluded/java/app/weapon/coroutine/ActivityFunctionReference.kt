/*
 * Runs the action chosen by kind on receiver. Kinds 0 and 1 cast it to an activity and launch that
 * activity's task on its lifecycleScope, so the task is cancelled with the activity, and they
 * return Unit without waiting for it.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.launch

class ActivityFunctionReference(private val kind: Int, private val receiver: Any) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val activity = receiver as SpineGunActivity
                activity.lifecycleScope.launch { SpineGunActivityTask(activity).run() }
                return Unit
            }
            1 -> {
                val activity = receiver as WeaponActivity
                activity.lifecycleScope.launch { WeaponActivityTask(activity).run() }
                return Unit
            }
            // Any kind other than 0 or 1 takes this same path.
            2 -> return p7.k_2.e(receiver as l7.g)
            else -> return p7.k_2.e(receiver as l7.g)
        }
    }
}
