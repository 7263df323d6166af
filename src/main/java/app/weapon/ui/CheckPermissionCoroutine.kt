/*
 * Hands the controller to NotificationPermissionCoroutine, which runs within
 * CoroutineDispatch.withBackground.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch

class CheckPermissionCoroutine(val controller: WeaponController) {
    suspend fun run() {
        CoroutineDispatch.withBackground { NotificationPermissionCoroutine(controller).run() }
    }
}
