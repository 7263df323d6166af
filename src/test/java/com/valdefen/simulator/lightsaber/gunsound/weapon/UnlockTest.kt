package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.content.Context
import android.net.ConnectivityManager
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UnlockTest {
    private val gatling = "rv_machine#7"

    /**
     * A locked gun (Gatling) is unlocked by a rewarded ad: the lock setting is stored and the gun
     * opens. When the ad is not ready yet the unlock popup shows first and its button plays the ad.
     */
    @Test
    fun watchingRewardedAdUnlocksAndOpensLockedGun() {
        val driver = AppDriver().start().tap("tvSplashBtn", 8)
        assertFalse(WeaponApplication.instance.getGunLockStateGatling2())

        driver.tap(gatling, 3)
        if (driver.current is MainActivity) {
            assertTrue(driver.describe(), "Unlock Gatling" in driver.texts())
            driver.tap("iv_btn_bg", 3)
        }

        assertTrue(driver.describe(), driver.current is WeaponActivity)
        assertEquals(R.string.weapon_name_gatling, driver.current.intent.getIntExtra("IntentKeyWeapon", 0))
        assertTrue(WeaponApplication.instance.getGunLockStateGatling2())
        val prefs = driver.app.getSharedPreferences(driver.app.packageName, Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("gunLockStateGatling", false))
    }

    /** Without a network the gun stays locked and closed, and the network toast shows. */
    @Test
    fun offlineTapOnLockedGunShowsNetworkToast() {
        val driver = AppDriver().start().tap("tvSplashBtn", 8)
        shadowOf(driver.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        driver.tap(gatling, 3)

        assertTrue(driver.current is MainActivity)
        assertEquals(driver.app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
        assertFalse(WeaponApplication.instance.getGunLockStateGatling2())
    }
}
