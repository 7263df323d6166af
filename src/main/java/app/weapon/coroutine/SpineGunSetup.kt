/*
 * Prepares the spine weapon screen in a fixed order. RefreshStoreAction first runs through withIO
 * and finishes before anything else. Then the touch layer is wired and the view holder is told the
 * current weapon. Next a branch picked by weapon type shows spine slots and places a layer at a
 * fixed fraction of the screen, or launches that type's own setup in the view model scope. Last,
 * the loading hider is launched in the activity's lifecycle scope and the holder is reset. The
 * launched coroutines are not awaited.
 */
package app.weapon.coroutine

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunVM
import app.coroutine.CoroutineDispatch.launchTask
import app.coroutine.CoroutineDispatch.withIO
import app.util.CoroutineUtils.screenHeight
import app.util.CoroutineUtils.screenWidth
import app.weapon.coroutine.SpineGunEffectTask as TechnologyGunSetup
import app.weapon.coroutine.taserSetupSuspend as StunGunSetup
import app.weapon.coroutine.spineGunLoadingHider as SpineGunStartTask
import app.media.SpineStateController
import app.weapon.ui.LightSaberEffect
import app.weapon.ui.TouchListener
import app.coroutine.CoroutineDispatch
import kotlinx.coroutines.launch

suspend fun spineGunSetup(activity: SpineGunActivity, controller: SpineStateController, view: View) {
    withIO(RefreshStoreAction(controller, null))

    // The same holder goes to TouchListener with mode 1. If flSpineTouch is null, no listener is
    // attached.
    val holder = activity.weaponViewHolder
    (activity.viewBinding as ActivitySpineGunBinding).flSpineTouch?.setOnTouchListener(TouchListener(holder, 1))

    activity.weaponViewHolder.onWeaponChanged(activity.weapon, controller)

    val vm = activity.viewModel as SpineGunVM
    val weapon = activity.weapon
    val state = controller.state
    if (weapon is MechanicalGun) {
        val name = weapon.name
        // Names are compared against localized string resources. A weapon whose name matches none
        // of them gets no slot or layer change.
        if (name == activity.getString(2131821238)) {
            controller.showSlot("M2_FLAMETHROWER", activity.getString(2131821238))
            val layer = state.getState("M2_FLAMETHROWER")
            // A missing layer leaves its position untouched, but the slot is still shown.
            if (layer != null) {
                // Position relative to the screen size
                val x = 0.36019444f * screenWidth()
                val y = 0.25565216f * screenHeight()
                layer.x = x
                layer.y = y
            }
        }
        else if (name == activity.getString(2131821249)) {
            controller.showSlot("RPG-7", "RPG-7_ canno barrel")
            controller.showSlot("RPG-7", "bullet")
            val layer = state.getState("RPG-7")
            if (layer != null) {
                // On 1080×1920 this gives x≈527.0 and y≈608.8.
                val x = 0.48797223f * screenWidth()
                val y = 0.31709564f * screenHeight()
                layer.x = x
                layer.y = y
            }
        }
    }
    else if (weapon is Bomb) {
        if (weapon.name == activity.getString(2131821242)) {
            controller.showSlot("M84", "M84")
            val layer = state.getState("M84")
            if (layer != null) {
                // On 1080×1920 this gives x≈508.0 and y≈793.6.
                val x = 0.4703611f * screenWidth()
                val y = 0.41333914f * screenHeight()
                layer.x = x
                layer.y = y
            }
        }
    }
    else if (weapon is TechnologyGun) {
        // This setup is launched and not awaited, so it continues after this function returns. It
        // is cancelled when the view model's scope is cleared.
        CoroutineDispatch.launch(vm.viewModelScope, TechnologyGunSetup(controller, weapon, vm, null))
    }
    else if (weapon is LightSaber) {
        // A light saber whose holder is not a LightSaberEffect gets no setup at all.
        if (activity.weaponViewHolder is LightSaberEffect) {
            launchTask(vm.viewModelScope) { setupLightSaber(controller, weapon, vm, activity) }
        }
    }
    else if (weapon is StunGun) {
        // The stun gun setup also receives the passed view. It is launched in viewModelScope and
        // not awaited.
        launchTask(vm.viewModelScope) { StunGunSetup(weapon, controller, vm, view) }
    }
    // This is tied to the activity lifecycle, so it is cancelled if the activity is destroyed
    // before it runs.
    activity.lifecycleScope.launch { SpineGunStartTask(activity) }
    val viewHolder = activity.weaponViewHolder
    activity.weapon
    // The reset runs right away and may come before the launched coroutines above have run.
    viewHolder.onReset()
}
