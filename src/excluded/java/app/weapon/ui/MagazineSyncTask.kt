/*
 * Forwards the controller's bulletCount to the app.core playCount extension when run.
 */
package app.weapon.ui

import app.core.playCount

class MagazineSyncTask(private val state: BaseWeaponController) {
    suspend fun run() {
        state.playCount(state.bulletCount)
    }

}
