/*
 * Handles clicks on the sort screen's buttons, with the action chosen by the type fixed at
 * construction. For type 0 it builds a Weapon from a string resource picked by
 * SortSettings.sortMode, puts that weapon's nameId into a Bundle under "IntentKeySetting", and
 * opens SettingActivity. Every other type acts as back navigation. sortMode is read when the click
 * happens, not when the listener is created, so a mode change in between is honored.
 */
package app.weapon.coroutine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SettingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity
import settings.SortSettings
import app.weapon.parcel.WeaponCreator

/**
 * Only type 0 opens settings; any other value, such as 1 or -1, takes the back branch.
 */
class WeaponSortClickListener(val activity: WeaponSortActivity, val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val activity = activity
        when (type) {
            0 -> {
                // A sortMode outside 0 to 3 matches no branch, so the click does nothing.
                when (SortSettings.sortMode) {
                    0 -> {
                        // If createWeapon returns null for the resource, the let block is skipped
                        // and no screen opens.
                        WeaponCreator.createWeapon(2131821262)?.let {
                            val bundle = Bundle()
                            // Only the weapon's nameId travels to SettingActivity, and the
                            // receiver has to read it under this same key.
                            bundle.putInt("IntentKeySetting", it.nameId)
                            val intent = Intent(activity, SettingActivity::class.java)
                            intent.putExtras(bundle)
                            // A null options Bundle makes this behave like the one-argument
                            // startActivity.
                            activity.startActivity(intent, null)
                        }
                    }
                    1 -> {
                        WeaponCreator.createWeapon(2131821251)?.let {
                            val bundle = Bundle()
                            bundle.putInt("IntentKeySetting", it.nameId)
                            val intent = Intent(activity, SettingActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent, null)
                        }
                    }
                    2 -> {
                        // Mode 2 resolves its weapon from a named resource rather than a raw id.
                        WeaponCreator.createWeapon(R.string.lightsaberSound)?.let {
                            val bundle = Bundle()
                            bundle.putInt("IntentKeySetting", it.nameId)
                            val intent = Intent(activity, SettingActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent, null)
                        }
                    }
                    3 -> {
                        // Mode 3 builds its weapon from R.string.rifle and passes it the same way
                        // as the other modes.
                        WeaponCreator.createWeapon(R.string.rifle)?.let {
                            val bundle = Bundle()
                            bundle.putInt("IntentKeySetting", it.nameId)
                            val intent = Intent(activity, SettingActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent, null)
                        }
                    }
                }
            }
            else -> {
                // This triggers the activity's back handling; unless the activity overrides it,
                // the screen finishes.
                activity.onBackPressed()
            }
        }
    }
}
