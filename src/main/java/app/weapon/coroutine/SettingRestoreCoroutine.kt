/*
 * Copies the settings stored on WeaponApplication.instance into the settings screen's switches and
 * its shoot effect list.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SettingActivity
import kotlinx.coroutines.CoroutineScope
import app.notification.SoundResources

/**
 * Restores the switches and the selected shoot effect of the settings screen.
 */
class SettingRestoreCoroutine(
    @JvmField val activity: SettingActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val weaponApplication = WeaponApplication.instance
        // When the effect is off, the effect switch and list selection are left as they are; a
        // stored type other than REAL or ANIME also leaves the selection unchanged.
        if (weaponApplication.shootEffectEnabled) {
            activity.binding.swEffect.setChecked(true)
            when (weaponApplication.shootEffectType) {
                "REAL" -> {
                    activity.effectAdapter.setSelectedItem(SoundResources.resourceIds[0])
                }
                "ANIME" -> {
                    activity.effectAdapter.setSelectedItem(SoundResources.resourceIds[1])
                }
            }
        }
        // These two switches are set on every run, whatever the effect flag holds.
        activity.binding.swEffectAfterExplosion.isChecked = weaponApplication.effectAfterExplosion
        activity.binding.swHomeButtonSound.isChecked = weaponApplication.homeButtonSound
    }
}
