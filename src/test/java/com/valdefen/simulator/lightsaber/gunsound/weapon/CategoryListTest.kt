/*
 * Walks the app from launch through the splash button and the games tab into the time bomb
 * category list, then checks each screen it reaches and the intent extras passed along. Each tap
 * chains because it returns the driver, and its second argument is the settle time in seconds. An
 * "id#N" name taps adapter position N of that list. driver.current follows whichever activity is
 * in front, so the assertions run against the latest screen.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon

import androidx.recyclerview.widget.RecyclerView
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SettingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryListTest {
    /**
     * The time bomb category lists its bombs; a bomb opens its screen and comes back to the list;
     * the settings icon opens the bombs' settings; back returns home.
     */
    @Test
    fun timeBombListOpensBombSettingsAndGoesBack() {
        val driver = AppDriver().start().tap("tvSplashBtn", 8).tap("tab_layout#1", 2).tap("rv_game#1", 3)
        // describe() is the failure message, so a wrong screen reports what was shown instead.
        assertTrue(driver.describe(), driver.current is WeaponSortActivity)
        assertEquals(10, (driver.view("rv_weapon") as RecyclerView).adapter!!.itemCount)

        // Opening a bomb hands its name string id to the weapon screen under "IntentKeyWeapon".
        // The default of 0 makes a missing extra fail the check.
        driver.tap("rv_weapon#0", 3)
        assertTrue(driver.describe(), driver.current is WeaponActivity)
        assertEquals(R.string.weapon_name_time_bomb_c4, driver.current.intent.getIntExtra("IntentKeyWeapon", 0))
        driver.current.onBackPressed()
        // The settle lets the finish and the resume of the list run before driver.current is read
        // again.
        driver.settle(3)
        assertTrue(driver.describe(), driver.current is WeaponSortActivity)

        driver.tap("iv_title_setting", 3)
        assertTrue(driver.describe(), driver.current is SettingActivity)
        // The settings screen gets the category's string id under a different key from the weapon
        // screen.
        assertEquals(R.string.weapon_name_time_bomb, driver.current.intent.getIntExtra("IntentKeySetting", 0))
        driver.current.onBackPressed()
        driver.settle(2)

        driver.tap("iv_back", 3)
        assertTrue(driver.describe(), driver.current is MainActivity)
    }
}
