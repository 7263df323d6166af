/*
 * Starts the splash with a notification_type extra, taps its start button and checks which screen
 * comes up. Time_Bomb and Stun_Gun_PT open the sort list, Russian_Roulette_Risk opens the
 * roulette, and Machine_Gun goes home.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.content.Intent
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SortSettings

/** The splash sends a notification's type to the screen the code names for it. */
@RunWith(RobolectricTestRunner::class)
class SplashRouteTest {
    /**
     * The start-button tap is part of each route, so every check sees the screen opened after the
     * splash.
     */
    private fun splashWith(type: String): AppDriver {
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("notification_type", type)
        return AppDriver().start(intent).tap("tvSplashBtn", 8)
    }

    @Test
    fun timeBombTypeOpensTheTimeBombList() {
        val driver = splashWith("Time_Bomb")
        assertTrue(driver.describe(), driver.current is WeaponSortActivity)
        // The route leaves its choice in SortSettings.category: 0 here and 3 for the stun-gun
        // type.
        assertEquals(0, SortSettings.category)
    }

    @Test
    fun portugueseStunGunTypeOpensTheStunGunList() {
        val driver = splashWith("Stun_Gun_PT")
        assertTrue(driver.describe(), driver.current is WeaponSortActivity)
        assertEquals(3, SortSettings.category)
    }

    @Test
    fun rouletteTypeOpensRouletteAndItsResultOpensHome() {
        val driver = splashWith("Russian_Roulette_Risk")
        assertTrue(driver.describe(), driver.current is RussianRouletteActivity)
        // Once the roulette finishes, the screen on top after a second's settle must be home.
        driver.current.finish()
        driver.settle(1)
        assertTrue(driver.describe(), driver.current is MainActivity)
    }

    @Test
    fun machineGunTypeOpensHome() {
        assertTrue(splashWith("Machine_Gun").current is MainActivity)
    }
}
