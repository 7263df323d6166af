package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.content.Intent
import android.view.View
import com.google.android.gms.ads.MobileAds
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.proxy.AdBridge
import app.reflect.DensityUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Ads through the ad stand-ins: app-open, interstitials, banners, the reload dialog's rectangle. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** How often the ad stack reported this event for this placement. */
    private fun adEvents(event: String, placement: String) = ShadowLog.getLogsForTag("FirebaseAnalytics")
        .count { it.msg.contains("ad_event=$event, ad_name=$placement,") }

    @After
    fun loadsSucceedAgain() {
        MobileAds.failLoadsForTest = false
    }

    @Test
    fun openingAGunShowsTheWeaponScreenBanner() {
        val d = AppDriver().start().tap("tvSplashBtn", 8)
        assertTrue(d.describe(), "Test Ad" in d.texts())
        d.tap("rv_machine#0", 5)
        assertTrue(d.describe(), d.current is WeaponActivity)
        assertTrue(d.describe(), "Test Ad" in d.texts())
    }

    @Test
    fun rouletteShowsItsBanner() {
        val d = AppDriver().start().tap("tvSplashBtn", 8).tap("tab_layout#1", 2).tap("rv_game#0", 3)
        assertTrue(d.describe(), d.current is RussianRouletteActivity)
        assertTrue(d.describe(), "Test Ad" in d.texts())
        assertTrue(adEvents("Load", "Adaptive_RussianRoulette") > 0)
    }

    @Test
    fun failedBannerLoadIsTriedAgainAfterTheRefreshDelay() {
        MobileAds.failLoadsForTest = true
        val d = AppDriver().start().tap("tvSplashBtn", 20) // the splash waits out the failing app-open ad
        assertTrue(d.current is MainActivity)
        // The failure branch of the banner callback: the banner slot goes, the house ad takes its place.
        assertEquals(View.GONE, d.view("clAd").visibility)
        assertEquals(View.VISIBLE, d.view("clNativeBannerAd").visibility)

        MobileAds.failLoadsForTest = false
        d.settle(61)
        assertEquals(View.VISIBLE, d.view("clAd").visibility)
        assertTrue(d.describe(), "Test Ad" in d.texts())
    }

    @Test
    fun everySecondTabSwitchShowsAnInterstitial() {
        val d = AppDriver().start().tap("tvSplashBtn", 8)
        val shows = (1..8).map { d.tapItem("tab_layout", it % 2, 1); adEvents("Show", "Inter_Tab") }
        // The 2nd switch finds no interstitial loaded yet and starts the load; from then on every
        // 2nd switch shows one, and odd switches show none.
        assertEquals(listOf(0, 0, 0, 1, 1, 2, 2, 3), shows)
    }

    @Test
    fun returningToTheAppShowsTheAppOpenAdButNotOnTheSplash() {
        val d = AppDriver().start(3)
        d.leaveAndReturn(3)
        assertEquals(0, adEvents("Show", "OpenAd_Switch"))

        d.tap("tvSplashBtn", 8)
        val atHome = adEvents("Show", "OpenAd_Switch")
        d.leaveAndReturn(3)
        assertTrue(adEvents("Show", "OpenAd_Switch") > atHome)
    }

    @Test
    fun spineReloadDialogWaitsForAReloadWhenItsRectangleLoads() {
        AppDriver().start().tap("tvSplashBtn", 8) // the app is up (ad SDK ready), then a spine gun is opened as the gun list does
        // Spine screens of earlier tests in this JVM were never closed: release the one rectangle frame as closing them would.
        AdBridge.getInstance().destroy(DensityUtil.getAdContainer())
        val d = AppDriver().start(Intent(app, SpineGunActivity::class.java).putExtra("IntentKeyWeapon", 2131821249), 3)
        val screen = d.current as SpineGunActivity
        assertTrue(screen.nativeAdReady)
        assertFalse(d.describe(), screen.gunDialog!!.isShowing)
    }
}
