/*
 * Calls playCount on the controller with its current shotCount each time run executes.
 */
package app.weapon.ui

import app.core.playCount

class ShotCountSyncTask(private val controller: WeaponController) {
    suspend fun run() {
        controller.playCount(controller.shotCount)
    }

}
