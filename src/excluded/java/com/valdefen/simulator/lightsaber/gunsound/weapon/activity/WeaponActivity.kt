package com.valdefen.simulator.lightsaber.gunsound.weapon.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder.WeaponActionGroupViewHolder
import app.ui.listener.AdLoadRunnable
import app.ui.listener.ActivateWeaponAction
import app.ui.listener.CameraToggleAction
import app.ui.listener.PopupDismissListener
import app.dialog.CartridgeClipReloadDialog
import app.dialog.RateUsDialog
import app.frame.animation.ShakeDetector
import app.frame.animation.SoundPlayer
import app.frame.animation.lazyNone
import app.weapon.animation.WeaponController
import app.weapon.animation.BannerAdHolder
import app.weapon.animation.BulletsNumberHolder
import app.weapon.animation.BombController
import app.weapon.animation.WeaponReloadViewHolder
import app.weapon.animation.WeaponReloadViewHolder.Companion.ReloadState
import app.weapon.animation.MechanicalGunShootView
import app.weapon.animation.StunGunWeaponAnimator
import app.weapon.animation.TechnologyEnergyCannonViewHolder
import app.weapon.animation.ActiveFireTechnologyGunController
import app.weapon.animation.WeaponLightningController
import app.weapon.animation.TimeBombNViewHolder
import app.weapon.animation.TimeBombSViewHolder
import app.base.common.getBooleanPref
import app.base.common.getLongPref
import app.base.common.isViewVisible
import app.base.common.loadImage
import app.base.common.loadImageRes
import app.base.common.visible
import adlib.analytics.Analytics
import app.ads.banner.BannerAdManager
import i.o.a.a.a.interstitial.InterstitialManager
import i.o.a.a.a.interstitial.InterstitialCallbackAdapter

class WeaponActivity : BaseActivity<ActivityWeaponBinding>() {
    companion object {

        /**
         * Only the weapon's nameId is passed. The receiving activity looks the weapon up again
         * through Weapon[nameId].
         */
        fun start(activity: BaseActivity<*>, weapon: Weapon) {
            val intent = Intent(activity, WeaponActivity::class.java)
            val bundle = Bundle().apply {
                putInt("IntentKeyWeapon", weapon.nameId)
            }
            intent.putExtras(bundle)
            activity.startActivity(intent, null)
        }
    }


    val rateDialog: RateUsDialog by lazy { RateUsDialog(this@WeaponActivity) }
    val weapon by lazyNone {
        val nameId = intent.getIntExtra("IntentKeyWeapon", 0)
        // An unknown nameId falls back to a placeholder gun and calls finish(), so this lazy value
        // is never null while the activity closes.
        val newWeapon: Weapon = Weapon[nameId] ?: MechanicalGun(
            R.string.weapon_name_p90, R.drawable.pic_weapon_show_p90,
            R.drawable.gun_machine_p90, 30, 3, soundName = "none_gun"
        ).also {
            finish()
        }
        newWeapon
    }


    private val actionGroupViewHolder
            by lazyNone {
                WeaponActionGroupViewHolder(
                    binding, weapon, this,
                    cameraListener =
                    CameraToggleAction(this@WeaponActivity)
                )
            }
    lateinit var mViewHolderWeaponActive: WeaponController<*>
    lateinit var mViewHolderReload: WeaponReloadViewHolder
    private lateinit var mViewHolderBullets: BulletsNumberHolder
    private val reloadController: CartridgeClipReloadDialog by lazyNone {
        CartridgeClipReloadDialog(weapon, this).also {
            it.dismissListener = PopupDismissListener(this)
        }
    }


    private var bulletCount = 0


    /**
     * sensor listener that activates the weapon; time bombs get no action*/
    private val sensorListener: ShakeDetector by lazyNone {
        ShakeDetector(
            this,
            weapon.consecutiveInterval,
            if (weapon is TimeBomb) null else ActivateWeaponAction(this)
        )
    }

    /**
     * Stays true through the first reloadBullets call in initData, so the automatic initial reload
     * is not logged as a "reload" click; set false right after.
     */
    private var initialized = true

    private var camera: Camera? = null
    private var previewPaused = false


    private fun startReload() {
        reloadController.reloadAll()
    }

    /**
     * Start with no spare clip left opens the reload dialog. Otherwise it plays the tip animation,
     * uses one clip and refills the magazine to full capacity. Any other state only hides the
     * reload view.
     */
    fun reloadBullets(reloadState: ReloadState) {
        when (reloadState) {
            ReloadState.Start -> {
                if (!initialized) {
                    Analytics.logEvent("use_control_click", "reload")
                }
                if (bulletCount < 1) {
                    startReload()
                } else {
                    mViewHolderReload.binding.lvReloadingTip.h(mViewHolderReload.loadingAnimation)
                    mViewHolderReload.binding.lvReloadingTip.g()
                    mViewHolderReload.binding.lvReloadingTip.a(mViewHolderReload.loadingAnimation)
                    // bulletCount is at least 1 here, so the new count is never negative and this
                    // call never opens the reload dialog.
                    setBulletCount(bulletCount - 1)
                    mViewHolderWeaponActive.setBullets(mViewHolderWeaponActive.weapon.magazineCapacity)
                }
            }

            else -> {
                mViewHolderReload.hide()
            }
        }

    }


    /**
     * The parameter is the new number of spare clips. A reload opens only when both the old and
     * new counts are below 1. Negatives are clamped to 0. The label shows the total rounds in
     * spare clips, e.g. capacity 30 with 3 clips shows "90".
     */
    fun setBulletCount(was: Int) {
        if (bulletCount < 1 && was < 1) {
            startReload()
        }
        bulletCount = if (was < 0) 0 else was
        val bullets = weapon.magazineCapacity * bulletCount
        mViewHolderBullets.binding.tvBulletsNumberAll.text = bullets.toString()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        val weaponViewHolder: WeaponController<*>? = with(weapon) {
            if (this is MechanicalGun) {
                binding.ivStaticScene.loadImageRes(R.drawable.pic_static_scene_no)
                MechanicalGunShootView(
                    binding, this, this@WeaponActivity,
                    ::updateBulletCount,
                    ::reloadBullets
                )
            } else if (this is TechnologyGun) {
                binding.ivStaticScene.loadImageRes(R.drawable.pic_static_scene_sci)
                when (nameId) {
                    R.string.stun_gun, R.string.taser -> {
                        binding.ivStaticScene.loadImageRes(R.drawable.pic_static_scene_no)
                        StunGunWeaponAnimator(
                            binding,
                            this,
                            this@WeaponActivity,
                            ::updateBulletCount,
                            ::reloadBullets
                        )
                    }
                    R.string.weapon_name_laser_gun -> {
                        ActiveFireTechnologyGunController(
                            binding,
                            this,
                            this@WeaponActivity,
                            ::updateBulletCount,
                            ::reloadBullets
                        )

                    }
                    R.string.weapon_name_science_arc,
                    R.string.weapon_name_science_arc2,
                    R.string.weapon_name_science_arc3 -> {
                        WeaponLightningController(
                            binding,
                            this,
                            this@WeaponActivity,
                            ::updateBulletCount,
                            ::reloadBullets
                        )

                    }
                    R.string.weapon_name_science_auto9,
                    R.string.weapon_name_science_energy_cannon,
                    R.string.weapon_name_science_energy_cannon2,
                    R.string.weapon_name_science_energy_cannon3 -> {
                        // Only the energy cannon family shows the charging group.
                        binding.groupLoadingEnergy.visibility = View.VISIBLE
                        TechnologyEnergyCannonViewHolder(
                            binding,
                            this,
                            this@WeaponActivity,
                            ::updateBulletCount,
                            ::reloadBullets,
                            this@WeaponActivity
                        )
                    }
                    R.string.weapon_name_science_laser2,
                    R.string.weapon_name_science_laser3 -> {
                        ActiveFireTechnologyGunController(
                            binding,
                            this,
                            this@WeaponActivity,
                            ::updateBulletCount,
                            ::reloadBullets
                        )

                    }
                    else -> null
                }

            } else if (this is Bomb) {
                // The bomb sounds are loaded before any bomb controller is built, so they are
                // ready on first use.
                SoundPlayer.Sound.BombByoyomi.load()
                SoundPlayer.Sound.BombFastByoyomi.load()
                SoundPlayer.Sound.BombCommonBtn.load()
                SoundPlayer.Sound.BombStartBtn.load()
                SoundPlayer.Sound.EmptyAudio.load()
                binding.ivStaticScene.loadImageRes(R.drawable.pic_static_scene_no)
                when (nameId) {
                    R.string.weapon_name_time_bomb_n -> {
                        TimeBombNViewHolder(
                            binding,
                            this as TimeBomb,
                            this@WeaponActivity,
                            ::updateBulletCount,
                            ::reloadBullets,
                            this@WeaponActivity
                        )
                    }
                    R.string.weapon_name_time_bomb_s -> {
                        TimeBombSViewHolder(
                            binding,
                            this as TimeBomb,
                            this@WeaponActivity,
                            ::updateBulletCount,
                            ::reloadBullets,
                            this@WeaponActivity
                        )
                    }
                    else -> {
                        BombController(
                            binding,
                            this,
                            this@WeaponActivity,
                            ::updateBulletCount,
                            ::reloadBullets
                        )
                    }
                }
            } else null
        }
        // No controller matches a TechnologyGun with an unlisted nameId, or a weapon of another
        // type, so the activity closes.
        if (weaponViewHolder != null) {
            mViewHolderWeaponActive = weaponViewHolder
        } else {
            finish()
        }

        mViewHolderReload = WeaponReloadViewHolder(weapon, binding.root, this@WeaponActivity)
        mViewHolderBullets = BulletsNumberHolder(weapon, binding.root, this@WeaponActivity)
        // Reading the lazy property forces the action group to be built and bound now.
        actionGroupViewHolder
        BannerAdHolder(this, binding.layoutAdParent, this@WeaponActivity)
        // Posting defers the ad load until the ad container has been laid out.
        binding.layoutAdParent.clAd.post(AdLoadRunnable(this))
    }


    override fun initData() {

        binding.ivPicGun.loadImage(weapon.showPicId)
        setBulletCount(weapon.clipCount)
        reloadBullets(ReloadState.Start)
        initialized = false
        mViewHolderReload.hide()

        //rate dialog--------------------------
        WeaponApplication.instance.get()?.let { app ->
            app.retryCount++
            WeaponApplication.instance.get()?.let {
                if (!it.getBooleanPref("RATE_DIALOG_NEVER_SHOW", false)) {
                    // The rate dialog can appear only on the second count of retryCount, only if
                    // the user has not opted out, and only when at least 86400000 ms (24 hours)
                    // have passed since it was last shown.
                    if (it.retryCount == 2 && System.currentTimeMillis() - it.getLongPref(
                            "RATE_DIALOG_LAST_TIME",
                            0L
                        ) >= 86400000
                    ) {
                        rateDialog.show2()
                    }
                }
            }

        }


    }


    private fun updateBulletCount(bullet: Int) {
        // Both bars show spent rounds rather than remaining ones, e.g. progressMax 30 with 12
        // bullets left gives 18.
        mViewHolderBullets.binding.powerView.setProgress(mViewHolderBullets.binding.kpbBulletsNumber.progressMax - bullet)
        mViewHolderBullets.binding.kpbBulletsNumber.setProgressValue(mViewHolderBullets.binding.kpbBulletsNumber.progressMax - bullet)
        mViewHolderBullets.binding.tvBulletsNumberInCartridgeClip.text = bullet.toString()
        // A full magazine re-arms shake detection only while resumed, so no sensor listener is
        // registered behind a paused screen.
        if (bullet >= weapon.magazineCapacity) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                sensorListener.start()
            }
        } else {
            // On an empty magazine the reload tip is shown once, guarded by the group's
            // visibility. The dialog opens only when no spare clip remains, and shaking stops
            // firing.
            if (bullet < 1) {
                mViewHolderReload.apply {
                    if (!this.binding.groupReload.isViewVisible()) {
                        binding.lvReloadingTip.h(
                            loadingAnimation,
                        )
                        binding.lvReloadingTip.b()
                        binding.groupReload.visible()
                        binding.lvReloadOperatingInstructions.g()
                    }
                }
                if (bulletCount < 1) {
                    startReload()
                }
                sensorListener.sensorManager
                    .unregisterListener(sensorListener)
            }
        }

    }


    /**
     * Back first closes an open rate dialog. Otherwise it stops the weapon and finishes once the
     * interstitial flow completes, whether or not an ad was shown.
     */
    override fun onBackPressed() {
        if (rateDialog.isPopupShowing()) {
            rateDialog.dismissPopup()
            return
        }

        mViewHolderWeaponActive.stop()
        InterstitialManager.getInstance()
            .showFromPlacement(this, "Inter_Play",InterstitialManager.getInstance().config.showOption,object: InterstitialCallbackAdapter(){
                override fun onComplete(success: Boolean) {
                    finish()
                }
            })
    }

    /**
     * The banner is destroyed before super.onDestroy() while the binding's ad container is still
     * in use.
     */
    override fun onDestroy() {
        BannerAdManager.instance.destroyAd(binding.layoutAdParent.clAd)
        super.onDestroy()
        if (binding.vvScene.isViewVisible()) {
            binding.vvScene.stopPlayback()
        }

        /**release the camera*/
        camera?.release()
        // Cleared so a later pause or focus change cannot reach the released camera.
        camera = null

        arrayOf(
            binding.ivPicGun,
            binding.ivFaivBoomClose,
            binding.ivStaticScene,
            binding.ivProgress
        ).forEach {
            // Resource 0 clears each image so its drawable is dropped with the activity.
            it.setImageResource(0)
        }


    }

    override fun onPause() {
        super.onPause()
        BannerAdManager.instance.pauseAd(binding.layoutAdParent.clAd)
        try {
            // The preview is stopped only when the camera surface is shown and the preview is not
            // already marked paused. Camera errors are ignored so that pausing continues.
            if (binding.surface.isViewVisible() && !previewPaused) {
                camera?.stopPreview()
            }
        } catch (e: Exception) {
        }

        // Shaking must not fire while paused. onResume or a full magazine registers it again.
        sensorListener.sensorManager
            .unregisterListener(sensorListener)

    }

    override fun onResume() {
        super.onResume()
        BannerAdManager.instance.resumeAd(binding.layoutAdParent.clAd)
        i.f.a.b.b(this).a()
        // Shake detection restarts only when the active weapon still has rounds.
        if (mViewHolderWeaponActive.currentBullets > 0) {
            sensorListener.start()
        }
    }


    override fun onStop() {
        super.onStop()

    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The immersive flags are re-applied on every focus change, so the system bars hide again
        // after a dialog or the system shows them.
        this@WeaponActivity.getWindow().decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        )
        // The camera preview resumes only when the window regains focus, under the same guard as
        // in onPause.
        if (hasFocus) {
            try {
                if (binding.surface.isViewVisible() && !previewPaused) {
                camera?.startPreview()
            }
            } catch (e: Exception) {
            }
        }

    }
}
