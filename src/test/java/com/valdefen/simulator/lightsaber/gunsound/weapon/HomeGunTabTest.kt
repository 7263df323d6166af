package com.valdefen.simulator.lightsaber.gunsound.weapon

import androidx.recyclerview.widget.RecyclerView
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeGunTabTest {
    /** The gun tab lists the guns; tapping an unlocked one opens its screen with its name id. */
    @Test
    fun tapUnlockedGunOpensItsWeaponScreen() {
        val driver = AppDriver().start().tap("tvSplashBtn", 8)
        val grid = driver.view("rv_machine") as RecyclerView
        assertEquals(36, grid.adapter!!.itemCount)
        assertTrue(driver.texts().containsAll(listOf("Negev", "P90")))

        driver.tap("rv_machine#0", 3)

        assertTrue(driver.describe(), driver.current is WeaponActivity)
        assertEquals(R.string.weapon_name_negev, driver.current.intent.getIntExtra("IntentKeyWeapon", 0))
    }

    /** The RPG, one of the three guns drawn with Spine, opens the Spine weapon screen instead. */
    @Test
    fun tapRpgOpensSpineWeaponScreen() {
        val driver = AppDriver().start().tap("tvSplashBtn", 8).tap("rv_machine#28", 3)

        assertTrue(driver.describe(), driver.current is SpineGunActivity)
        assertEquals(R.string.weapon_name_rpg, driver.current.intent.getIntExtra("IntentKeyWeapon", 0))
    }
}
