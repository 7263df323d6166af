/*
 * Sets up the Spine skeleton for the light-saber category and wires its effect. It reveals all
 * slots and then the LIGHT_SABER slots, plays the selected weapon's animation, and scales that
 * weapon's entry in the LIGHT_SABER layer by the view model's scale. It then resolves the weapon's
 * sound name, stores it as lastAction on the activity's LightSaberEffect, and launches
 * BombColorEffect with that name on the app scope.
 */
package app.weapon.coroutine

import app.core.AppHolder
import app.media.skeleton
import app.media.findLayer
import app.media.findEntry
import app.media.SpineStateController
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunVM
import app.weapon.ui.LightSaberEffect
import app.weapon.ui.BombColorEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.notification.WeaponSoundCatalog
import app.anim.AnimationUtil

//加载 Spine 动画的协程
suspend fun CoroutineScope.setupLightSaber(
    spineManager: SpineStateController,
    selectedWeapon: Weapon,
    viewModel: SpineGunVM,
    activity: SpineGunActivity
) {
    spineManager.showAllSlots()
    spineManager.showSlots("LIGHT_SABER")

    AnimationUtil.playAnimation(
        spineManager,
        "LIGHT_SABER",
        0,
        selectedWeapon.name
    )

    // If the layer or the weapon's entry is missing, the safe calls skip the scaling and no error
    // is raised.
    val layerPath = spineManager.skeleton.findLayer("LIGHT_SABER")
    layerPath?.findEntry(selectedWeapon.name)?.apply {
        this.scaleY = viewModel.scale
        this.scaleX = viewModel.scale
    }

    val animationRes =
        WeaponSoundCatalog.resolveWeaponName(selectedWeapon.name)
    // weaponViewHolder must be a LightSaberEffect, or the cast throws ClassCastException.
    val effect = activity.weaponViewHolder as LightSaberEffect
    effect.lastAction = animationRes

    // launch returns at once, so this function finishes without waiting for the effect to run.
    AppHolder.appScope().launch { BombColorEffect(effect, animationRes).run() }
}
