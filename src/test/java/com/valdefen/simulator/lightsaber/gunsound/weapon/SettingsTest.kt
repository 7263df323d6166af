package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun settings() = AppDriver().start().tap("tvSplashBtn", 8).tap("ivTitleSetting", 2)

    private fun AppDriver.checked(idName: String) = (view(idName) as CompoundButton).isChecked

    /** The next screen the app asked Android to start, after dropping the ones asked for before. */
    private fun AppDriver.started(action: () -> Unit): Intent? {
        val shadowApp = shadowOf(app)
        while (shadowApp.nextStartedActivity != null) Unit
        action()
        return shadowApp.nextStartedActivity
    }

    /**
     * The settings screen from the home title bar: switching the fire sound off and picking the
     * ANIME shoot effect change the app's settings, and they are still there when settings reopen.
     */
    @Test
    fun togglesAndShootEffectAreKept() {
        val driver = settings()
        assertTrue(driver.describe(), driver.current is SettingActivity)
        assertTrue(driver.checked("sw_sound"))

        driver.tap("sw_sound").tap("rv_effect#1")
        val app = WeaponApplication.instance
        assertFalse(app.switchMachineSound2)
        assertEquals("ANIME", app.shootEffectType)

        driver.tap("ivBack", 2)
        assertTrue(driver.current is MainActivity)
        Thread.sleep(600) // the title bar takes one tap per half second
        driver.tap("ivTitleSetting", 2)
        assertFalse(driver.checked("sw_sound"))
        assertTrue(driver.checked("sw_effect"))
        val prefs = driver.app.getSharedPreferences(driver.app.packageName, Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("switchMachineSound", true))
        assertEquals("ANIME", prefs.getString("machineEffectType", null))
    }

    /** The "home button sound" switch is the setting the home tabs' click sound reads. */
    @Test
    fun homeButtonSoundSwitchTurnsTheHomeTabSoundOff() {
        val driver = settings()
        assertTrue(WeaponApplication.instance.switchHomeBottomSound2)

        driver.tap("sw_home_button_sound")

        assertFalse(WeaponApplication.instance.switchHomeBottomSound2)
    }

    /** Share, rate, privacy policy, more apps and feedback rows of the settings screen. */
    @Test
    fun aboutRowsShareRateShowPolicyAndOpenStoreAndMail() {
        val driver = settings()

        val share = driver.started { driver.tap("ll_share") }!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=${driver.app.packageName}"))

        val more = driver.started { driver.tap("ll_more_our_apps") }!!
        assertEquals("market://search?q=pub:Sample Studio", more.dataString)

        val mail = driver.started { driver.tap("ll_feedback") }!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        driver.tap("ll_privacy_policy")
        assertTrue(driver.describe(), driver.texts().any { it.startsWith("This app plays sounds") })

        driver.tap("ll_rate_us")
        assertNotNull((driver.current as FragmentActivity).supportFragmentManager.findFragmentByTag("settings"))
    }

    /** Without a store or a mail app, "more apps" and "feedback" tell so in a toast. */
    @Test
    fun moreAppsAndFeedbackWithoutStoreOrMailShowToasts() {
        val driver = settings()
        shadowOf(driver.app).checkActivities(true)

        driver.tap("ll_more_our_apps")
        assertEquals(driver.app.getString(R.string.install_google_play), ShadowToast.getTextOfLatestToast())
        driver.tap("ll_feedback")
        assertEquals(driver.app.getString(R.string.cm_no_email), ShadowToast.getTextOfLatestToast())
    }
}
