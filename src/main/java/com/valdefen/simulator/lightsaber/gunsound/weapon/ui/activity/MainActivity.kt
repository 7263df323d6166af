/*
 * Runs the main screen: a two-page pager switched only through a TabLayout, framed by open,
 * interstitial and banner ads. initData configures the open ad, posts one notification per theme
 * when permission allows, wires the pager to the tabs and installs the click and tab listeners.
 * updateTabUi restyles the title, background and tab labels for the chosen page. The remaining
 * lifecycle callbacks resume, pause and destroy the banner ad and dismiss dialogs in step with the
 * activity.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity

import app.model.DelegatingWrapper

import app.proxy.AdBridge

import app.ads.AdPlacements

import app.coroutine.launchTask
import app.coroutine.runTask

import app.dialogs.RewardDialog
import app.dialogs.NotificationDialog

import app.weapon.coroutine.MainTabConfigurator
import app.weapon.coroutine.MainTabListener
import app.weapon.coroutine.NoOpListener
import app.weapon.coroutine.WeaponCardClickListener

import app.ads.FirebaseLazy

import app.media2.SdkBridge

import app.notification.SoundEffect
import app.notification.createNotificationChannel
import app.notification.runOnce
import app.notification.showNotification
import app.notification.themeItems

import app.weapon.ui.WeaponPanelHolder

import app.permission.PermissionDialogBuilder

import app.dialogs.RatePrompt

import app.ads.AdsProvider

import app.ads.BannerRefreshTask

import app.view.hide as hide2

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.VpAdapterMainTab
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityMainBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.dialog.RateDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class MainActivity : UnderlyingActivity<ActivityMainBinding>() {

    @JvmField var tabIndex = 0
    @JvmField var lastTabIndex = 0

    var resumeRateDialog = false
    private var fromNotification: Boolean = false
    var pendingJob: Job? = null
    @JvmField var isFirstLaunch = true
    /**
     * Both dialogs are lazy, so they are built on first access, which may be in onResume or
     * onBackPressed.
     */
    val permissionDialog by lazy { NotificationDialog(this) }
    val exitDialog by lazy { RewardDialog(this) }



    private var notificationTopic: String = ""

    val resourceHolder by lazy { SoundEffect("tab/tab_change.MP3") }

    /**
     * PUBLICATION mode lets the initializer run more than once under concurrent access, but only
     * the first result is kept.
     */
    private val pagerAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        VpAdapterMainTab(this)
    }



    /**
     * Only 0 and 1 change anything; any other index leaves the views as they are. The unselected
     * label uses #99FFFFFF, which is white with alpha 0x99, about 60% opacity.
     */
    fun updateTabUi(tab: Int) {
        when (tab) {
            0 -> {
                viewBinding.layoutMainTitle.tvTitle.text = getString(R.string.app_name)
                viewBinding.ivBgMain.setBackgroundResource(R.drawable.bg_main)
                viewBinding.tabGun.isSelected = true
                viewBinding.tabGames.isSelected = false
                viewBinding.tvTabGun.setTextColor(Color.parseColor("#FFFFFF"))
                viewBinding.tvTabGames.setTextColor(Color.parseColor("#99FFFFFF"))
            }

            // Page 1 replaces the drawable background with the solid colour #161616, and page 0
            // puts the drawable back.
            1 -> {
                launchTask(
                    lifecycleScope,
                ) { }
                viewBinding.layoutMainTitle.tvTitle.text = getString(R.string.message)
                viewBinding.tabGun.isSelected = false
                viewBinding.tabGames.isSelected = true
                viewBinding.tvTabGames.setTextColor(Color.parseColor("#FFFFFF"))
                viewBinding.tvTabGun.setTextColor(Color.parseColor("#99FFFFFF"))
                viewBinding.ivBgMain.setBackgroundColor(Color.parseColor("#161616"))
            }
        }
    }

    override suspend fun initData() {
        // Open ad, shown everywhere except on the splash screen
        val adConfig = AdsProvider.INSTANCE.getBannerConfig()
        // Configures the shared open-ad settings before the ad is shown on the next line.
        adConfig.entry = AdPlacements.openAd
        adConfig.slot = "OpenAd_Switch"
        // Removing before adding leaves exactly one SplashActivity entry, however often initData
        // runs.
        adConfig.excludedActivities.removeAll(listOf(SplashActivity::class.java))
        adConfig.excludedActivities.addAll(listOf(SplashActivity::class.java))
        adConfig.resumeShowEnabled = true
        SdkBridge
            .showAd(this, AdPlacements.openAd, NoOpListener())
        // A launch from a notification with a topic forces the first tab. Page 0 is then styled
        // again below in every case.
        if (fromNotification) {
            if (notificationTopic.isNotEmpty()) {
                runTask { }

                viewBinding.tabLayout.getTabAt(0)?.select()
                updateTabUi(0)
            }
        }
        // Setup UI
        updateTabUi(0)

        // Notification work is skipped entirely until POST_NOTIFICATIONS is granted.
        if (PermissionDialogBuilder.isGranted(
                this@MainActivity,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            WeaponApplication.appScope
                .launch {
                    // For each theme item, its channel is created before its notification is
                    // posted, so the post never targets a missing channel.
                    themeItems.forEach { themeItem ->
                        createNotificationChannel(
                            WeaponApplication.instance,
                            themeItem
                        )
                        showNotification(themeItem)

                    }
                }
        }
        AdBridge.getInstance().show(this@MainActivity, MainTabConfigurator(this@MainActivity))

        // The interstitial is shown once any weapon has been unlocked
        if (
            !WeaponApplication.instance.getGunLockStateAK47R2() &&
            !WeaponApplication.instance.getGunLockStateM4A4P2() &&
            !WeaponApplication.instance.getGunLockStateF1Gold2() &&
            !WeaponApplication.instance.getGunLockStateAWM2() &&
            !WeaponApplication.instance.getGunLockStateGatling2() &&
            !WeaponApplication.instance.getGunLockStateM10142() &&
            !WeaponApplication.instance.getGunLockStateEnergyB2() &&
            !WeaponApplication.instance.getGunLockStateEnergyC2() &&
            !WeaponApplication.instance.getGunLockStateTaser2() &&
            !WeaponApplication.instance.getGunLockStateSVD2() &&
            !WeaponApplication.instance.getGunLockStateF20002() &&
            (
                    !WeaponApplication.instance.gunLockStateTomahawk &&
                            !WeaponApplication.instance.gunLockStateNuclear &&
                            !WeaponApplication.instance.gunLockStateDrone &&
                            !WeaponApplication.instance.gunLockStateLightSaberTen &&
                            !WeaponApplication.instance.gunLockStateLightSaberEleven &&
                            !WeaponApplication.instance.gunLockStateLightSaberTwelve &&
                            !WeaponApplication.instance.gunLockStateTaser07 &&
                            !WeaponApplication.instance.gunLockStateTaser08
                    )
        ){
        } else{
            // This branch is reached when at least one of the nineteen flags above is true. For
            // example, if only gunLockStateDrone is true, the whole conjunction is false and the
            // interstitial is shown.
            FirebaseLazy.getInstance().show(this@MainActivity, AdPlacements.interstitial)
        }
        lifecycleScope.launch(Dispatchers.IO) { }
        // With swiping disabled, the page changes only through tab selection or setCurrentItem, as
        // in onClickView.
        viewBinding.viewPager.setUserInputEnabled(false)
        viewBinding.viewPager.setAdapter(pagerAdapter)
        // The limit is one less than the fragment count. With two fragments it is 1, so both pages
        // stay created.
        viewBinding.viewPager.setOffscreenPageLimit(pagerAdapter.fragments.size - 1)
        // The third argument enables auto-refresh of the tabs when the adapter changes. The fourth
        // turns off smooth scrolling when a tab is tapped.
        TabLayoutMediator(
            viewBinding.tabLayout,
            viewBinding.viewPager,
            true,
            false,
            MainTabConfigurator(this@MainActivity)
        ).attach()
        WeaponPanelHolder(this, viewBinding.layoutBannerAd, this@MainActivity)
        // Posting defers the refresh task until the banner container has been handled by the UI
        // thread's queue.
        viewBinding.layoutBannerAd.clAd.post(BannerRefreshTask(this@MainActivity,13))
        viewBinding.tabLayout.addOnTabSelectedListener(MainTabListener(this@MainActivity))
        viewBinding.layoutMainTitle.tvTitle.setOnClickListener(
            WeaponCardClickListener()
        )
    }

    override fun createViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // resumeRateDialog is false after every onCreate, so this fires only once other code sets
        // it to true.
        if (resumeRateDialog) {
            showRateDialog("start")
        }

    }

    /**
     * Returns whether the dialog was shown. The position string is used both as a dialog parameter
     * and as its fragment tag.
     */
    fun showRateDialog(position: String): Boolean {
        if (RatePrompt.shouldShow()) {
            val dialog = RateDialog()
            dialog.setParams(this, false, position)
            dialog.show(supportFragmentManager, position)
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is reset before super.onCreate, so a recreated activity starts without a pending
        // rate prompt.
        resumeRateDialog = false
        super.onCreate(savedInstanceState)

        fromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false)

        // A missing extra gives the text "null" rather than an empty string, so the isNotEmpty
        // check in initData is then true.
        notificationTopic = (intent.getStringExtra("notification_topic") as String?).toString()
    }

    override fun onClickView(view: View) {
        super.onClickView(view)
        runOnce (500) {
            when (view) {
                viewBinding.layoutMainTitle.ivTitleSetting -> {
                    startActivity(Intent(this, SettingActivity::class.java))
                }

                viewBinding.btPlayGames -> {
                    val newTab = 1
                    val tab = viewBinding.tabLayout.getTabAt(newTab)

                    // Selecting only when not already selected avoids re-firing the tab listener.
                    // The pager is moved explicitly, with smooth scrolling.
                    if (tab != null && !tab.isSelected) {
                        tab.select()
                        viewBinding.viewPager.setCurrentItem(newTab, true)
                    }

                }

                // This hides the parent container of the close button, so the whole float bar
                // disappears. If the parent is not a View, nothing happens.
                viewBinding.ivCloseFloatBar -> {
                    (view.parent as? View)?.visibility = View.GONE
                }
            }
        }
    }

    override fun onBackPressed() {
        // A back press first only closes the exit dialog. The default back behaviour runs only
        // when the dialog is not showing.
        if (exitDialog.dialog.isShowing) {
            exitDialog.dismiss()
            return
        }
        super.onBackPressed()
    }

    override suspend fun onDefaultResult() {
        runTask { }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { }
        DelegatingWrapper.getInstance().resumeAd(viewBinding.layoutBannerAd.clAd)

        // If the permission was granted elsewhere while the dialog was open, returning here closes
        // it.
        if (permissionDialog.dialog.isShowing) {
            if (PermissionDialogBuilder.isGranted(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                permissionDialog.dismiss()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        DelegatingWrapper.getInstance().pauseAd(viewBinding.layoutBannerAd.clAd)
        viewBinding.layoutBannerAd.clNativeBannerAd.hide2()
        // The job is cancelled and its reference cleared, so a later pause does not cancel it
        // again.
        pendingJob?.let {
            it.cancel()
            pendingJob = null
        }
    }

    override fun onDestroy() {
        // The ad is destroyed before super.onDestroy, while the binding's views are still
        // reachable, and the tab sound is released.
        DelegatingWrapper.getInstance().destroyAd(viewBinding.layoutBannerAd.clAd)
        resourceHolder.release2()
        super.onDestroy()
    }

    /**
     * Lists exactly the three views that onClickView matches on.
     */
    override val viewsToRefresh: Array<View>
        get() = arrayOf(
            viewBinding.layoutMainTitle.ivTitleSetting,
            viewBinding.btPlayGames,
            viewBinding.ivCloseFloatBar
        )

    override fun onLowMemory() {
        super.onLowMemory()
        // Drops Glide's in-memory image cache to give memory back to the system.
        Glide.get(this).clearMemory()
    }
}
