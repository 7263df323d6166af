/*
 * Runs the main tab screen: a ViewPager2 that cannot be swiped and changes page only through tab
 * selection, a banner ad that follows the activity's resume, pause and destroy, and a settings
 * button that opens settings for the weapon on the current page. initData loads a tab-change sound
 * into a one-stream SoundPool, and onDestroy releases that pool after super.onDestroy. initView
 * preloads a rewarded ad while some gun is still locked and raises a launch counter. It also wires
 * the tabs, the banner and listener objects that each receive this activity. Back presses close an
 * open dialog before leaving, and a title-scroll coroutine job is cancelled on pause.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.activity

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.VpAdapterMainTab
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityMainBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.config.AdUnitIds
import app.dialog.RateUsDialog
import app.dialog.UnlockDialog
import app.frame.animation.WeaponHelper
import com.valdefen.simulator.lightsaber.gunsound.weapon.util.lazyNone
import app.weapon.animation.BannerAdHolder
import app.ads.banner.BannerAdManager
import app.ads.rewarded.RewardedAdManager
import com.adlib.core.sdk.report.PointUploadUtil
import com.valdefen.simulator.lightsaber.gunsound.weapon.listener.BannerPostAction
import app.ui.listener.MainTabConfigurator
import app.ui.listener.MainTabListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * onBackPressed checks this dialog before exitDialog, so if both are showing, one press
     * dismisses only this one.
     */
    val backHandler: RateUsDialog by lazy { RateUsDialog(this) }

    val exitDialog by lazy {
        UnlockDialog(this)
    }

    /**
     * Stays null until initData stores the id returned by SoundPool.load.
     */
    var tabChangeSoundId: Int? = null

    var pendingIndex = 0

    /**
     * With one stream allowed, SoundPool stops a playing stream when a new play would go over the
     * limit. STREAM_MUSIC ties playback to the media volume.
     */
    val soundPool by lazyNone {
        SoundPool.Builder().setMaxStreams(1)
            .setAudioAttributes(AudioAttributes.Builder().apply {
            setLegacyStreamType(AudioManager.STREAM_MUSIC)
        }.build()).build()
    }
    var canExit = true

    /**
     * In PUBLICATION mode the initializer may run more than once at the same time, but only the
     * first value stored is used.
     */
    val tabAdapter by lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        VpAdapterMainTab(this)
    }

    companion object {
        const val DEFAULT_SLOT = 0

    }

    override fun getClickViews(): Array<View?> {
        return arrayOf(
            binding.layoutMainTitle.ivTitleSetting,
        )
    }

    override fun initData() {
        // use closes the AssetFileDescriptor after load returns. openFd throws if the asset is
        // missing or stored compressed.
        assets.openFd("tab/tab_change.MP3").use { afd ->
            tabChangeSoundId = soundPool.load(afd, 1)
        }
    }

    override fun initView() {
        // This is true only when every listed lock flag is false. If the application reference is
        // null, it falls back to false, so the rewarded ad is still preloaded.
        val isFinishAll = WeaponApplication.instance.get()?.run {
            !gunLockStateAK47R &&
                    !gunLockStateM4A4P &&
                    !gunLockStateF1Gold &&
                    !gunLockStateAWM &&
                    !gunLockStateGatling &&
                    !gunLockStateM1014 &&
                    !gunLockStateEnergyB &&
                    !gunLockStateEnergyC &&
                    !gunLockStateTaser
        } ?: false
        // Preload a rewarded ad while any gun is still locked
        if (!isFinishAll) {
            RewardedAdManager.loadAd(this, AdUnitIds.adUnitId5, false, null)
        }

        WeaponApplication.instance.get()?.run {
            startAppCountByIntoMain++
        }

        binding.viewPager.apply {
            isUserInputEnabled = false
            adapter = tabAdapter
            // Keeps every other page alive offscreen. For example, 3 pages gives a limit of 2, so
            // no page is recreated when tabs switch.
            offscreenPageLimit = tabAdapter.itemCount - 1
        }

        // autoRefresh is true, so tabs are rebuilt when adapter data changes. smoothScroll is
        // false, so selecting a tab jumps to its page without animation.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            false,
            MainTabConfigurator(this)
        ).attach()

        BannerAdHolder(this, binding.layoutBannerAd, this)
        binding.layoutBannerAd.clAd.post(BannerPostAction(this))

        binding.tabLayout.addOnTabSelectedListener(
            MainTabListener(this)
        )
    }

    override fun onResume() {
        super.onResume()
        binding.run {
            BannerAdManager.instance.resumeAd(layoutBannerAd.clAd)
        }
        i.f.a.b.b(this).a()
    }

    override fun onClickView(view: View) {
        super.onClickView(view)
        // The click handling runs inside the block passed to WeaponHelper.startAdLoad with 200.
        WeaponHelper.startAdLoad(200) {
            when (view) {
                binding.layoutMainTitle.ivTitleSetting -> {
                    PointUploadUtil.uploadPoint("machine_page_click", "Settings")
                    // The page index picks the weapon: 0 machine, 1 sci-fi, 2 mine. Any other
                    // index, or a null lookup, opens nothing.
                    when (binding.viewPager.currentItem) {
                        0 -> Weapon.getWeapon(R.string.weapon_name_machine)?.let {
                            SettingActivity.start(this, it)
                        }

                        1 -> Weapon.getWeapon(R.string.weapon_name_sci_fi)?.let {
                            SettingActivity.start(this, it)

                        }

                        2 -> Weapon.getWeapon(R.string.weapon_name_mine)?.let {
                            SettingActivity.start(this, it)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy, while the binding views are still in
        // use.
        binding.run {
            BannerAdManager.instance.destroyAd(layoutBannerAd.clAd)
        }
        super.onDestroy()
        // If initData never created soundPool, this access creates it and then releases it at
        // once.
        soundPool.release()
    }

    var scrollJob: Job? = null

    override fun onBackPressed() {
        when {
            backHandler.isPopupShowing() -> backHandler.dismissPopup()
            exitDialog.isPopupShowing() -> exitDialog.dismissPopup()
            else -> super.onBackPressed()
        }

    }

    override fun onPause() {
        super.onPause()
        binding.run {
            BannerAdManager.instance.pauseAd(layoutBannerAd.clAd)
        }
        // Cancelling here stops the delayed clearFocus from running while the screen is paused.
        scrollJob?.cancel()
        scrollJob = null
    }

    // Refocuses the title so it scrolls, then drops the focus after five seconds
    fun startScrollTitle() {
        // Cancelling the previous job makes each call restart the five-second window.
        scrollJob?.cancel()
        scrollJob = null
        binding.layoutMainTitle.tvTitle.run {
            // Clearing focus before requesting it forces a focus change even when the title
            // already holds focus.
            clearFocus()
            requestFocus()
        }
        if (scrollJob == null) {
            // The delay runs on Default and then switches to Main, because views must be changed
            // on the UI thread. This scope is not tied to the activity, so only onPause and the
            // next call cancel it.
            scrollJob = CoroutineScope(Dispatchers.Default).launch {
                delay(5000L)
                withContext(Dispatchers.Main) {
                    binding.layoutMainTitle.tvTitle.clearFocus()
                }
            }
        }
    }

}
