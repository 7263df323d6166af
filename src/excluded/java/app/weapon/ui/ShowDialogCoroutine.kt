/*
 * Loads weapon bitmaps for the state's activity, using the minus icon, its selected variant, and
 * the state's label and sub text, and returns whatever loadWeaponBitmaps returns.
 */
package app.weapon.ui

import app.notification.WeaponBitmapLoader
import com.valdefen.simulator.lightsaber.gunsound.weapon.R

class ShowDialogCoroutine(val state: EnergyCannonState) {
    suspend fun run() =
        WeaponBitmapLoader.loadWeaponBitmaps(
            state.activity,
            R.drawable.weapon_minus_icon,
            R.drawable.weapon_minus_select_icon,
            state.labelText,
            state.subText
        )
}
