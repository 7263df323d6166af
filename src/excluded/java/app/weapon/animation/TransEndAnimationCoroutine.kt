/*
 * Waits 400 ms in a coroutine and then clears the fireInProgress flag on the
 * ActiveFireTechnologyGunController.
 */
package app.weapon.animation

import app.common.util.AppUtils.CoroutineUtils
import kotlinx.coroutines.CoroutineScope

class TransEndAnimationCoroutine(val owner: ActiveFireTechnologyGunController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CoroutineUtils.delay(400L)
        owner.fireInProgress = false
    }
}
