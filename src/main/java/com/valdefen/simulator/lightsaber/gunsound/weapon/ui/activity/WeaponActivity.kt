/*
 * Runs the full-screen weapon screen. start() passes only a weapon id in, the weapon and helper
 * objects are built lazily through WeaponActionProvider, and initData picks a controller from the
 * weapon's subtype and nameId. Ammunition is kept as a count of spare clips in magazineCount:
 * launchReload spends one clip to refill the active controller, and updateBulletCount redraws the
 * total and opens the reload dialog when clips run out. The lateinit holders exist only once
 * initData gets past its controller choice, so lifecycle callbacks that run earlier must check
 * them first. The camera preview is stopped on pause, restarted when focus returns, and the camera
 * is released on destroy.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponBulletsNumberBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponReloadingGroupBinding
import app.analytics.Analytics
import app.dialogs.ReloadDialog
import app.notification.ShakeDetector
import app.weapon.coroutine.WeaponActionProvider
import app.weapon.coroutine.WeaponActiveHolderCoroutine
import app.weapon.coroutine.WeaponActivityUpdateCoroutine
import app.weapon.coroutine.WeaponCallbackAdapter
import app.weapon.coroutine.WeaponCameraReleaser
import app.weapon.coroutine.WeaponSensorUnregister
import app.weapon.coroutine.weaponViewRefreshTask
import app.weapon.ui.ActiveFireGunController
import app.weapon.ui.BombTimer
import app.weapon.ui.EnergyCannonWeaponController
import app.weapon.ui.FireState
import app.weapon.ui.MechanicalFireView
import app.weapon.ui.StunGunController
import app.weapon.ui.TechnologyGunController
import app.weapon.ui.TimeBombController
import app.weapon.ui.OtherTimeBombController
import app.weapon.ui.WeaponActionViewHolder
import app.weapon.ui.WeaponAnimatorListener
import app.weapon.ui.WeaponBulletsHolder
import app.weapon.ui.WeaponController
import app.weapon.ui.WeaponPanelHolder
import app.view.ViewUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WeaponActivity : UnderlyingActivity<ActivityWeaponBinding>() {
    companion object {

        /**
         * Only weapon.nameId travels in the extras under "IntentKeyWeapon", so the weapon object
         * is rebuilt from that id on the receiving side.
         */
        fun start(activity: BaseActivity, weapon: Weapon) {
            val intent = Intent(activity, WeaponActivity::class.java)
            val bundle = Bundle().apply {
                putInt("IntentKeyWeapon", weapon.nameId)
            }
            intent.putExtras(bundle)
            activity.startActivity(intent, null)
        }
    }


    override fun createViewBinding(): ActivityWeaponBinding = ActivityWeaponBinding.inflate(layoutInflater)

    // An unknown nameId falls back to a placeholder gun and calls finish() (WeaponActionProvider
    // type 0), so this lazy value is never null while the activity closes.
    val weapon: Weapon by lazy(LazyThreadSafetyMode.NONE) { WeaponActionProvider(this, 0)() as Weapon }


    private val actionGroupViewHolder
            by lazy(LazyThreadSafetyMode.NONE) {
                WeaponActionProvider(this, 1)() as WeaponActionViewHolder
            }
    /**
     * These three holders are assigned in initData; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewHolderWeaponActive: WeaponController
    lateinit var mViewHolderReload: WeaponPanelHolder
    lateinit var mViewHolderBullets: WeaponBulletsHolder
    // "Reload all" in the dialog runs the reload action (WeaponActionProvider type 3).
    private val reloadController: ReloadDialog by lazy(LazyThreadSafetyMode.NONE) {
        ReloadDialog(weapon, this) { WeaponActionProvider(this, 3)() }
    }

    /** The reload dialog once it has been opened; shown again when the screen resumes. */
    var reloadDialog: ReloadDialog? = null

    var isAdLoaded = false

    var isRefreshing = false

    /** Spare clips left. */
    var magazineCount = 0


    /**
     * sensor listener that activates the weapon; time bombs get no action*/
    val shakeDetector: ShakeDetector by lazy(LazyThreadSafetyMode.NONE) {
        WeaponActionProvider(this, 2)() as ShakeDetector
    }

    /**
     * Stays true through the first launchReload call in initData, so the automatic initial reload
     * is not logged as a "reload" click; set false right after.
     */
    private var initialized = true

    /** The time bomb's explosion layer (vbBombEffect), inflated on first use. */
    val bombView: View? by lazy(LazyThreadSafetyMode.NONE) { binding.vbBombEffect.inflate() }

    @JvmField var camera: Camera? = null
    private var previewPaused = false

    /** Set while the camera is released or could not be opened. */
    @JvmField
    var cameraReleased = true


    /**
     * Keeps a reference in reloadDialog before showing, so the same dialog instance is tracked for
     * later reuse.
     */
    fun autoReload() {
        reloadDialog = reloadController
        reloadController.show()
    }

    /** Shake callback: fires the active weapon for twice its interval (weaponViewRefreshTask). */
    fun active() {
        lifecycleScope.launch { weaponViewRefreshTask(this@WeaponActivity) }
    }

    /**
     * Start and StartWithoutAnimation both spend a clip and differ only in whether the reloading
     * tip animation is replayed; every other state just resets the reload panel.
     */
    fun launchReload(reloadState: FireState) {
        when (reloadState) {
            FireState.Start, FireState.StartWithoutAnimation -> {
                if (!initialized) {
                    Analytics.logEvent("use_control_click", "reload")
                }
                // With no spare clips nothing is spent and the dialog opens instead. With
                // magazineCount 3, a Start call leaves 2 clips and refills the controller to
                // magazineCapacity.
                if (magazineCount < 1) {
                    autoReload()
                } else {
                    val tipBinding = mViewHolderReload.viewBinding as LayoutWeaponReloadingGroupBinding
                    if (reloadState == FireState.Start) {
                        // The host listener is detached around playAnimation and reattached right
                        // after, so whatever playAnimation reports synchronously does not reach
                        // it.
                        tipBinding.lvReloadingTip.removeAnimatorListener(mViewHolderReload.host as WeaponAnimatorListener)
                        tipBinding.lvReloadingTip.playAnimation()
                        tipBinding.lvReloadingTip.addAnimatorListener(mViewHolderReload.host as WeaponAnimatorListener)
                    }
                    // magazineCount is at least 1 here, so the new count is never negative and this
                    // call never opens the reload dialog.
                    updateBulletCount(magazineCount - 1)
                    mViewHolderWeaponActive.updateProgress(mViewHolderWeaponActive.mWeapon.magazineCapacity)
                }
            }

            else -> {
                mViewHolderReload.resetReloadView()
            }
        }

    }


    /**
     * The argument is the new clip count. The dialog opens only when both the current and the new
     * count are below 1; negative input is clamped to 0. With capacity 30 and was = 4, the label
     * shows 120. With magazineCount 2 and was = 0, the count becomes 0 without a dialog.
     */
    fun updateBulletCount(was: Int) {
        if (magazineCount < 1 && was < 1) {
            autoReload()
        }
        magazineCount = if (was < 0) 0 else was
        val bullets = weapon.magazineCapacity * magazineCount
        (mViewHolderBullets.viewBinding as LayoutWeaponBulletsNumberBinding).tvBulletsNumberAll.text = bullets.toString()
    }


    @SuppressLint("ClickableViewAccessibility")
    override suspend fun initData() {
        // Odd adapter ids report the magazine count, even ids start a reload (WeaponCallbackAdapter).
        val weaponViewHolder: WeaponController? = with(weapon) {
            if (this is MechanicalGun) {
                binding.ivStaticScene.setImageResource(R.drawable.ic_default_bg)
                MechanicalFireView(
                    binding, this, this@WeaponActivity,
                    WeaponCallbackAdapter(this@WeaponActivity, 1),
                    WeaponCallbackAdapter(this@WeaponActivity, 2)
                )
            } else if (this is TechnologyGun) {
                // The land background set here is replaced with the default one in the stun branch
                // below.
                binding.ivStaticScene.setImageResource(R.drawable.ic_default_bg_land)
                when (nameId) {
                    // stun gun, taser
                    2131821076, 2131821083 -> {
                        binding.ivStaticScene.setImageResource(R.drawable.ic_default_bg)
                        StunGunController(
                            binding,
                            this,
                            this@WeaponActivity,
                            WeaponCallbackAdapter(this@WeaponActivity, 3),
                            WeaponCallbackAdapter(this@WeaponActivity, 4)
                        )
                    }
                    // laser gun
                    2131821236 -> {
                        ActiveFireGunController(
                            binding,
                            this,
                            this@WeaponActivity,
                            WeaponCallbackAdapter(this@WeaponActivity, 5),
                            WeaponCallbackAdapter(this@WeaponActivity, 6)
                        )

                    }
                    // science arc 1-3
                    2131821252,
                    2131821253,
                    2131821254 -> {
                        TechnologyGunController(
                            binding,
                            this,
                            this@WeaponActivity,
                            WeaponCallbackAdapter(this@WeaponActivity, 7),
                            WeaponCallbackAdapter(this@WeaponActivity, 8)
                        )

                    }
                    // auto 9, energy cannon 1-3
                    2131821255,
                    2131821256,
                    2131821257,
                    2131821258 -> {
                        // Only the energy cannon branch shows the energy loading group.
                        binding.groupLoadingEnergy.visibility = View.VISIBLE
                        EnergyCannonWeaponController(
                            binding,
                            this,
                            this@WeaponActivity,
                            WeaponCallbackAdapter(this@WeaponActivity, 9),
                            WeaponCallbackAdapter(this@WeaponActivity, 10),
                            this@WeaponActivity
                        )
                    }
                    // laser 2, laser 3
                    2131821259,
                    2131821260 -> {
                        ActiveFireGunController(
                            binding,
                            this,
                            this@WeaponActivity,
                            WeaponCallbackAdapter(this@WeaponActivity, 11),
                            WeaponCallbackAdapter(this@WeaponActivity, 12)
                        )

                    }
                    else -> null
                }

            } else if (this is Bomb) {
                binding.ivStaticScene.setImageResource(if (this is TimeBomb) R.drawable.ic_default_bg_bomb else R.drawable.ic_default_bg)
                // N and S (2131821267/68 and 2131821270/71): TimeBombController type 0 and 1 with
                // adapter ids 13-16; the other time bombs: OtherTimeBombController with ids 17 and 18.
                if (this is TimeBomb) when (nameId) {
                    2131821267, 2131821268 -> TimeBombController(
                        this@WeaponActivity, binding, this, this@WeaponActivity,
                        WeaponCallbackAdapter(this@WeaponActivity, 13),
                        WeaponCallbackAdapter(this@WeaponActivity, 14), 0
                    )
                    2131821270, 2131821271 -> TimeBombController(
                        this@WeaponActivity, binding, this, this@WeaponActivity,
                        WeaponCallbackAdapter(this@WeaponActivity, 15),
                        WeaponCallbackAdapter(this@WeaponActivity, 16), 1
                    )
                    else -> OtherTimeBombController(
                        binding, this, this@WeaponActivity,
                        WeaponCallbackAdapter(this@WeaponActivity, 17),
                        WeaponCallbackAdapter(this@WeaponActivity, 18), this@WeaponActivity
                    )
                } else BombTimer(
                    this@WeaponActivity,
                    binding,
                    this,
                    this@WeaponActivity,
                    WeaponCallbackAdapter(this@WeaponActivity, 17),
                    WeaponCallbackAdapter(this@WeaponActivity, 18)
                )
            } else null
        }
        // On null the activity finishes before the panel and bullet holders are built, so
        // onResume's isInitialized check is what keeps later callbacks from touching them.
        if (weaponViewHolder != null) {
            mViewHolderWeaponActive = weaponViewHolder
        } else {
            finish()
            return
        }

        // Both holders bind to the activity's root view, so their layouts are expected to be part
        // of the main layout.
        mViewHolderReload = WeaponPanelHolder(weapon, LayoutWeaponReloadingGroupBinding.bind(binding.root), this@WeaponActivity)
        mViewHolderBullets = WeaponBulletsHolder(weapon, LayoutWeaponBulletsNumberBinding.bind(binding.root), this@WeaponActivity)
        // A bare read that forces the lazy action-group holder to be created now.
        actionGroupViewHolder
        WeaponPanelHolder(this, binding.layoutAdParent, this@WeaponActivity)
        // post runs the banner refresh on the UI thread after the current message, once clAd is
        // attached.
        binding.layoutAdParent.clAd.post(app.ads.BannerRefreshTask(this@WeaponActivity, 16))

        binding.ivPicGun.setImageResource(weapon.showPicId)
        // Order matters here. The clip count is set first, then launchReload runs while
        // initialized is still true, so no reload event is logged. It then either spends one clip
        // and fills the controller, or opens the dialog when the weapon starts with no clips. Only
        // after that does initialized become false.
        updateBulletCount(weapon.getCartridgeClip())
        launchReload(FireState.Start)
        initialized = false
        mViewHolderReload.resetReloadView()
    }


    fun updateClipBullets(bullet: Int) {
        // Both bars show spent rounds rather than remaining ones, e.g. progressMax 30 with 12
        // bullets left gives 18 (PowerProgressCoroutine); shake detection and the empty-magazine
        // tip follow in WeaponActivityUpdateCoroutine.
        lifecycleScope.launch { WeaponActivityUpdateCoroutine(this@WeaponActivity, bullet).run() }
    }


    /**
     * Stops the weapon and finishes; the caller shows the "Inter_Play" interstitial when this
     * screen returns.
     */
    override fun onBackPressed() {
        // While the reload dialog is open, a back press only closes it; a second press stops the
        // weapon and leaves.
        if (reloadController.isShowing) {
            reloadController.dismiss()
            return
        }

        mViewHolderWeaponActive.release()
        finish()
    }

    /**
     * The camera is released after the views are done with it.
     */
    override fun onDestroy() {
        // super runs first. The return below covers the case where the binding was never created,
        // for example when the activity is destroyed before setup finished.
        super.onDestroy()
        if (!isViewBindingInitialized()) return
        // Video playback is stopped only when the scene view is visible.
        if (ViewUtils.isVisible(binding.vvScene)) {
            binding.vvScene.stopPlayback()
        }

        /**release the camera*/
        camera?.release()
        camera = null
        // cameraReleased is set back to true here, so other code can tell that no camera is held.
        cameraReleased = true

        arrayOf(
            binding.ivPicGun,
            binding.ivFaivBoomClose,
            binding.ivStaticScene,
            binding.ivProgress
        ).forEach {
            // Setting resource 0 clears each image, so these views stop holding their drawables
            // after the screen is gone.
            it.setImageResource(0)
        }


    }

    override fun onPause() {
        super.onPause()
        try {
            // The preview is stopped only while the camera surface is visible; camera exceptions
            // are caught and ignored, so pausing continues.
            if (ViewUtils.isVisible(binding.surface) && !previewPaused) {
                camera?.stopPreview()
            }
        } catch (e: Exception) {
        }

        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = WeaponSensorUnregister(this, null) as suspend CoroutineScope.() -> Unit)

    }

    override fun onResume() {
        super.onResume()
        // This returns early when initData finished the activity without choosing a controller.
        if (!::mViewHolderWeaponActive.isInitialized) return
        lifecycleScope.launch { WeaponActiveHolderCoroutine(this@WeaponActivity).run() }
        // Shake detection restarts only while the active controller still has progress above 0.
        if (mViewHolderWeaponActive.progress > 0) {
            shakeDetector.start()
        }
    }


    override fun onStop() {
        super.onStop()

    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The immersive flags are applied again on every focus change, since leaving the window
        // can clear them.
        this@WeaponActivity.getWindow().decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        )
        // This mirrors onPause: the preview restarts only on regaining focus with the surface
        // visible, and camera errors are ignored.
        if (hasFocus) {
            try {
                if (ViewUtils.isVisible(binding.surface) && !previewPaused) {
                camera?.startPreview()
            }
            } catch (e: Exception) {
            }
        }

    }
}
