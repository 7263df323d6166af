/*
 * Runs a setup step behind the application's isUseLightSaber2() check, then drives the saber
 * effects when a spine state exists. The setup sets useLightSaber, hands GuideVisibilityTask to
 * CoroutineDispatch.execute and, only when POST_NOTIFICATIONS is granted, starts
 * WeaponSoundPlayer. The effect steps then follow in a fixed order: start effects, apply
 * transforms, then two coroutines passed to CoroutineDispatch.await.
 */
package app.weapon.ui

import android.content.Context
import app.core.AppHolder
import app.coroutine.CoroutineDispatch
import app.permission.PermissionDialogBuilder
import app.notification.WeaponSoundPlayer
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import kotlinx.coroutines.launch

class NotificationPermissionTask(private val host: LightSaberEffect) {
    suspend fun run() {
        val app: WeaponApplication = AppHolder.currentApplication
        // Only done while the flag is still unset: mark it, then ask for the notification permission
        if (!app.isUseLightSaber2()) {
            val currentApplication: WeaponApplication = AppHolder.currentApplication
            currentApplication.useLightSaber = true
            CoroutineDispatch.execute { GuideVisibilityTask(host).run() }
            val context: Context = host.context
            val granted: Boolean = PermissionDialogBuilder.hasPermission(context, "android.permission.POST_NOTIFICATIONS")
            if (granted) {
                // Launched in the application scope, so playback runs apart from this task's
                // coroutine and run() does not wait for it.
                AppHolder.applicationScope().launch { WeaponSoundPlayer().play() }
            }
        }
        // The setup above has already run by this point; a null spine state skips only the effect
        // steps.
        if (host.spineState == null) return
        LightSaberEffect.startEffects(host)
        host.applyEffectTransforms(host.spineState!!, host.weapon.name)
        // Passed to CoroutineDispatch.await ahead of LightSaberEffectJob, keeping this order
        // between the two.
        CoroutineDispatch.await(SaberEffectCoroutine(host, null))
        CoroutineDispatch.await(LightSaberEffectJob(host.spineState!!, host, host.weapon.name, null))
    }

}
