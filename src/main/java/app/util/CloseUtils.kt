package app.util

import android.content.Intent
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity
import settings.SortSettings

object CloseUtils {
    /**
     * Opens the category list from the home screen: displayType is the list's item type (1 the
     * lightsaber grid), category the list (0 time bombs, 1 sci-fi guns, 2 lightsabers, 3 stun guns).
     */
    @JvmStatic
    fun switchTab(activity: MainActivity, displayType: Int, category: Int) {
        SortSettings.displayType = displayType
        SortSettings.category = category
        activity.startActivity(Intent(activity, WeaponSortActivity::class.java))
    }
}
