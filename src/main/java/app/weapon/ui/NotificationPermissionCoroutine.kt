/*
 * Cancels the weapon's BombTimer, and on the first run that WeaponApplication records, marks the
 * time bomb used and starts the notification loop when permission is held.
 */
package app.weapon.ui

import android.Manifest
import app.weapon.ui.BombTimer
import app.permission.PermissionDialogBuilder as PermissionHelper
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import kotlinx.coroutines.launch

class NotificationPermissionCoroutine(val controller: WeaponController) {
    suspend fun run() {
        BombTimer.cancel(controller.weapon)

        // The used flag is set before the permission check, so a denied permission is not tried
        // again on later runs.
        if (!WeaponApplication.instance.isTimeBombUsed()) {
            WeaponApplication.instance.markTimeBombUsed()
            val context = controller.context
            if (PermissionHelper.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
                WeaponApplication.appScope.launch { WeaponApplication.startNotiLoop() }
            }
        }
    }
}
