/*
 * Once the cooldown check passes, builds a MainActivityFactory callback with mode 3 and starts a
 * notification permission request that reuses the activity's permission dialog.
 */
package app.weapon.coroutine

import android.os.Build
import app.notification.CooldownChecker
import app.notification.NotificationPermissionRequest
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import kotlinx.coroutines.launch

class MainPermissionCoroutine(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        if (CooldownChecker.checkCooldown()) {
            val callback = MainActivityFactory(activity, 3)
            val dialog = activity.permissionDialog
            // The permission request is only launched on API 33 and above.
            if (Build.VERSION.SDK_INT >= 33) {
                // invoke returns right after launch; the request runs on the application scope
                // without being awaited here.
                WeaponApplication.appScope
                    .launch { NotificationPermissionRequest(activity, callback, dialog).request() }
            }
        }
    }
}
