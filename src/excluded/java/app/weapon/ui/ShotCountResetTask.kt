/*
 * Hands the controller's current shotCount to the app.core playCount extension when run.
 */
package app.weapon.ui

import app.core.playCount

class ShotCountResetTask(private val controller: WeaponController) {
    suspend fun run() {
        controller.playCount(controller.shotCount)
    }

}
