/*
 * Dispatches a VibrateOnce for the taser effect, with a null second argument, through
 * CoroutineDispatch.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch

class ScopedFlowTask(private val owner: TaserGunEffect) {
    suspend fun run() {
        CoroutineDispatch.dispatch(VibrateOnce(owner, null))
    }
}
