/*
 * Suspends the calling coroutine once for the current gun's fireInterval() value; the scope
 * argument is unused.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** 按当前枪械的间隔等待一次。 */
class SpineGunDelayTask(private val activity: SpineGunActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(activity.currentGun().fireInterval())
    }
}
