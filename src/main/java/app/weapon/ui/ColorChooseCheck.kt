/*
 * Checks whether the colour chooser is visible: if so, the activity prepares the light saber; if
 * not, the weapon view holder is marked inactive and refreshed.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import app.view.ViewUtils.isVisible as isShowing

suspend fun ColorChooseCheck(holder: SpineActionViewHolder) {
    // Throws ClassCastException when the holder's binding is of any other type.
    val binding = holder.viewBinding as LayoutWeaponActivityActionBinding
    if (isShowing(binding.conColorChoose)) {
        holder.activity.prepareLightSaber()
    } else {
        val activity = holder.activity
        activity.weaponViewHolder.isActive = false
        activity.weaponViewHolder.refresh()
    }
}
