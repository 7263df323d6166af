/*
 * Plays the "M84" animation through AnimationUtil on every run. Before that, if the application
 * reports the time bomb as unused, it marks it used and, when notification permission is held,
 * starts a WeaponSoundPlayer in the application scope.
 */
package app.weapon.ui

import app.media.SpineStateController
import app.notification.WeaponSoundPlayer
import app.permission.PermissionDialogBuilder
import app.anim.AnimationUtil
import kotlinx.coroutines.CoroutineScope
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import kotlinx.coroutines.launch

/**
 * Implements a suspend function over CoroutineScope, so it can be passed directly as a coroutine
 * block.
 */
class PermissionCheckTask(private val owner: SpineGunBombController, private val soundManager: SpineStateController) : suspend (CoroutineScope) -> Unit {
    constructor(owner: SpineGunBombController, soundManager: SpineStateController, unused: Any?) : this(owner, soundManager)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        if (!WeaponApplication.currentApplication.isTimeBombUsed()) {
            // Marked before the permission check, so a missing permission still counts as used.
            WeaponApplication.currentApplication.markTimeBombUsed()
            if (PermissionDialogBuilder.hasPermission(owner.context, "android.permission.POST_NOTIFICATIONS")) {
                WeaponApplication.appScope.launch { WeaponSoundPlayer().play() }
            }
        }

        AnimationUtil.playAnimation(soundManager, "M84", 1, "M84")
    }
}
