/*
 * Hides the light-saber guide group in the activity's sound holder. The holder's binding is cast
 * to LayoutWeaponActivityActionBinding, which throws if it is another type.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import app.view.ViewUtils

class GuideVisibilityTask(private val owner: LightSaberEffect) {
    suspend fun run() {
        ViewUtils.hide((owner.activity.soundHolder.viewBinding() as LayoutWeaponActivityActionBinding).groupGuideLightSaber)
    }
}
