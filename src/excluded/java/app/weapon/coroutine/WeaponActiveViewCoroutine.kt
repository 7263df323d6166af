/*
 * Refreshes the active weapon view when it is a BombControlBase, then shows the reload dialog, if
 * one exists, with the current sort setting and the activity's ad-loaded flag.
 */
package app.weapon.coroutine

import app.settings.SortSettings
import app.weapon.ui.BombControlBase
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

class WeaponActiveViewCoroutine(
    private val activity: WeaponActivity
) {
    suspend operator fun invoke() {
        val weaponController = activity.mViewHolderWeaponActive
        if (weaponController is BombControlBase) {
            weaponController.refresh()
        }
        val reloadDialog = activity.reloadDialog
        if (reloadDialog != null) {
            reloadDialog.show(SortSettings.current(), activity.isAdLoaded)
        }
    }
}
