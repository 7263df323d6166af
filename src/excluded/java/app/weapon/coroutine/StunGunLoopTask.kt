/*
 * Plays one burst of shots, guarded by the activity's isFiring flag so an overlapping call returns
 * at once. The first shot plays with no wait, and if the player then reports stopped the burst
 * ends there; otherwise each further shot is followed by a fire-interval wait, then playEnd.
 */
package app.weapon.coroutine

import app.weapon.helper.awaitBlock
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import kotlinx.coroutines.CoroutineScope

/** 连发：电击枪 10 次，其余 1 次；进行中时不重复进入。 */
class StunGunLoopTask(private val activity: SpineGunActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isFiring) return
        activity.isFiring = true
        try {
        activity.gunPlayer().playShot()
        if (activity.gunPlayer().isStopped.get()) {
            activity.isFiring = false
            return
        }
        // A StunGun gives 10 shots in all (the first plus 9 in the loop); any other gun gets only
        // the first shot.
        val iterations = if (activity.currentGun() is StunGun) 10 else 1
        repeat(iterations - 1) {
            activity.gunPlayer().playShot()
            awaitBlock(SpineGunDelayTask(activity))
        }
        activity.gunPlayer().playEnd()
        activity.isFiring = false
        } finally { activity.isFiring = false }
    }
}
