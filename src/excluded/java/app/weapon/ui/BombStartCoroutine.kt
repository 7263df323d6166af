/*
 * Refreshes the controller's values, then runs ReleaseTimerJob for it within
 * CoroutineDispatch.withBackground.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch

class BombStartCoroutine(val controller: WeaponController) {
    suspend fun run() {
        controller.updateValues()
        CoroutineDispatch.withBackground { ReleaseTimerJob(controller).run() }
    }
}
