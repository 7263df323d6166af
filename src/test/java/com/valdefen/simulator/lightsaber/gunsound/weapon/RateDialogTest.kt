package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.content.Context
import android.widget.RatingBar
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateDialogTest {
    /** The home screen after the splash, with the rate dialog it shows at the start. */
    private fun home(): AppDriver {
        val driver = AppDriver().start().tap("tvSplashBtn", 8)
        assertNotNull(driver.describe(), (driver.current as MainActivity).supportFragmentManager.findFragmentByTag("start"))
        return driver
    }

    /** Gives [stars] as the user does: the bar changes and reports a change made by the user. */
    private fun AppDriver.rate(stars: Float): AppDriver {
        val bar = view("rating_bar") as RatingBar
        bar.rating = stars
        bar.onRatingBarChangeListener.onRatingChanged(bar, stars, true)
        return settle(1)
    }

    private fun AppDriver.neverShow() =
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getBoolean("RATE_DIALOG_NEVER_SHOW", false)

    /** Five stars and "rate" -> the dialog never comes again, and the store page opens. */
    @Test
    fun fiveStarsNeverAskAgainAndOpenStorePage() {
        val driver = home().rate(5f)
        assertTrue(driver.texts().contains("Awesome!"))
        assertTrue(driver.view("tv_rate").isEnabled)
        while (shadowOf(driver.app).nextStartedActivity != null) Unit

        driver.tap("tv_rate", 3)

        assertTrue(driver.neverShow())
        assertEquals("market://details?id=${driver.app.packageName}", shadowOf(driver.app).nextStartedActivity?.dataString)
        assertFalse((driver.current as MainActivity).showRateDialog("weapon_back"))
    }

    /** Three stars: the "sorry" texts; "rate" only closes the dialog, which may come again. */
    @Test
    fun lowerRatingClosesAndMayAskAgain() {
        val driver = home().rate(3f)
        assertTrue(driver.describe(), driver.texts().contains("Oh no!"))
        while (shadowOf(driver.app).nextStartedActivity != null) Unit

        driver.tap("tv_rate", 2)

        val main = driver.current as MainActivity
        assertNull(main.supportFragmentManager.findFragmentByTag("start"))
        assertFalse(driver.neverShow())
        assertNull(shadowOf(driver.app).nextStartedActivity)
        assertTrue(main.showRateDialog("weapon_back"))
    }
}
