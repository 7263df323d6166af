package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding

class GuideVisibilityTask(private val owner: LightSaberEffect) {
    suspend fun run() {
        // The action binding must be LayoutWeaponActivityActionBinding, or the cast throws.
        ViewUtils.hide((owner.binding.actionHolder().viewBinding() as LayoutWeaponActivityActionBinding).groupGuideLightSaber)
    }
}
