package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import app.notification.storeUrls
import com.google.android.gms.ads.MobileAds
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.proxy.AdBridge
import app.reflect.DensityUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The house ad's download button opens the partner app when installed, else one of its store links. */
@RunWith(RobolectricTestRunner::class)
class CrossPromoTest {
    private val app = RuntimeEnvironment.getApplication()
    private val partner = "com.hairclipper.liedetector.brokenscreen.prankguys"

    /** The screens the app asked Android to open that are not its own. */
    private fun outsideStarts(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.packageName != app.packageName }.toList()

    @Test
    fun reloadDialogDownloadOpensAStoreLinkWithoutThePartnerApp() {
        AppDriver().start().tap("tvSplashBtn", 8) // the app is up (ad SDK ready), then a spine gun is opened as the gun list does
        // Spine screens of earlier tests in this JVM were never closed: release the one rectangle frame as closing them would.
        AdBridge.getInstance().destroy(DensityUtil.getAdContainer())
        val d = AppDriver().start(Intent(app, SpineGunActivity::class.java).putExtra("IntentKeyWeapon", 2131821249), 3)
        (d.current as SpineGunActivity).refreshAdBanner() // the reload dialog, as an empty clip opens it
        d.settle(1)
        assertTrue(d.describe(), "Install" in d.texts())
        outsideStarts()

        d.tap("tv_ad_download", 1)

        val opened = outsideStarts().single()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString, opened.dataString in storeUrls)
    }

    @Test
    fun homeHouseAdDownloadLaunchesTheInstalledPartnerApp() {
        val launcher = ComponentName(partner, "$partner.MainActivity")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = partner })
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        MobileAds.failLoadsForTest = true // the house ad takes the banner's place when the banner fails
        try {
            val d = AppDriver().start().tap("tvSplashBtn", 20)
            assertEquals(View.VISIBLE, d.view("clNativeBannerAd").visibility)
            outsideStarts()

            d.view("tvAdDownload").performClick() // (the partner app's screen is not this app's to run)

            assertEquals(launcher, outsideStarts().single().component)
        } finally {
            MobileAds.failLoadsForTest = false
        }
    }

    @Test
    fun rouletteHouseAdDownloadOpensAStoreLink() {
        MobileAds.failLoadsForTest = true // the house ad takes the banner's place when the banner fails
        try {
            val d = AppDriver().start().tap("tvSplashBtn", 20).tap("tab_layout#1", 2).tap("rv_game#0", 3)
            assertEquals(View.VISIBLE, d.view("clNativeBannerAd").visibility)
            outsideStarts()

            d.view("tvAdDownload").performClick()

            val opened = outsideStarts().single()
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertTrue(opened.dataString, opened.dataString in storeUrls)
        } finally {
            MobileAds.failLoadsForTest = false
        }
    }
}
