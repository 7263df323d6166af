package com.valdefen.simulator.lightsaber.gunsound.weapon

import com.google.android.material.tabs.TabLayout
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** J1: the splash waits for its start button, runs its progress, then opens the home screen. */
    @Test
    fun splashStartOpensHomeWithTwoTabs() {
        val driver = AppDriver().start()
        assertTrue(driver.current is SplashActivity)

        driver.tap("tvSplashBtn", 8)

        assertTrue(driver.describe(), driver.current is MainActivity)
        val tabs = driver.view("tab_layout") as TabLayout
        assertEquals(2, tabs.tabCount)
    }
}
