package com.valdefen.simulator.lightsaber.gunsound.weapon

import com.google.android.material.tabs.TabLayout
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** The splash waits for its start button, runs its progress, then opens the home screen. */
    @Test
    fun splashStartOpensHomeWithTwoTabs() {
        val driver = AppDriver().start()
        assertTrue(driver.current is SplashActivity)

        driver.tap("tvSplashBtn", 8)

        assertTrue(driver.describe(), driver.current is MainActivity)
        val tabs = driver.view("tab_layout") as TabLayout
        assertEquals(2, tabs.tabCount)
    }

    /**
     * The float bar's play button switches to the games tab (title and tab marks follow) and
     * hides the bar.
     */
    @Test
    fun floatBarPlayButtonOpensTheGamesTab() {
        val driver = AppDriver().start().tap("tvSplashBtn", 8)
        // The gun tab shows the home picture; the games tab's flat colour comes with the switch.
        assertFalse(driver.view("iv_bg_main").background is ColorDrawable)

        driver.tap("bt_play_games", 2)

        assertEquals(1, (driver.view("tab_layout") as TabLayout).selectedTabPosition)
        assertEquals(View.GONE, driver.view("con_float_bar").visibility)
        assertTrue(driver.view("tab_games").isSelected)
        assertEquals(driver.app.getString(R.string.message), (driver.view("tvTitle") as TextView).text.toString())
    }
}
