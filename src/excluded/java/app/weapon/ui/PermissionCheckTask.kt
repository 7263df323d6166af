package app.weapon.ui

import app.media.SpineStateController
import app.notification.WeaponSoundPlayer
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import kotlinx.coroutines.launch

class PermissionCheckTask(private val owner: GrenadeController, private val soundManager: SpineStateController) {
    suspend fun run() {
        // The flag is set before the permission check, so the sound is tried at most once.
        if (!WeaponApplication.currentApplication.isNotificationStarted()) {
            WeaponApplication.currentApplication.markNotificationStarted()
            if (PermissionDialogBuilder.hasPermission(owner.context, "android.permission.POST_NOTIFICATIONS")) {
                WeaponApplication.appScope.launch { WeaponSoundPlayer(2).run() }
            }
        }

        // The M84 animation plays on every run.
        AnimationUtil.playAnimation(soundManager, "M84", 1, "M84")
    }
}
