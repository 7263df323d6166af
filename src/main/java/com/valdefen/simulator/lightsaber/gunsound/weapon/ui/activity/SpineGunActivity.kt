/*
 * Runs a weapon screen driven by spine animations. onCreate picks the window background from the
 * weapon type and builds a reload dialog that loads a native ad under a placement name chosen by
 * weapon type. initSpineAsync loads the spine assets and picks one controller class per weapon
 * type, or finishes the activity when no type matches. Two counters drive the UI: bulletCount
 * feeds the total shown as clipSize times bulletCount, while updateBulletCount shows the rounds in
 * the current clip, starts the shake detector on a full clip and, on an empty one, shows the
 * reload prompt and stops listening for shakes. onDefaultResult reads the lateinit holders, so
 * they must be assigned before it runs.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity

import app.proxy.AdBridge
import android.hardware.Camera
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.proxy.AdBridge as ActivityCallback
import com.badlogic.gdx.backends.android.SpineActivity
import com.bumptech.glide.Glide
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutSpineWeaponBulletsBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutSpineWeaponReloadingBinding
import app.weapon.ui.WeaponAnimatorListener
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.KnobProgressBar
import app.config.AdConfig
import app.coroutine.CoroutineDispatch as CoroutineHelper
import app.dialogs.ReloadDialog
import events.ActionEvent
import handlers.DataHandler
import java.util.HashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.reflect.DensityUtil
import listener.DismissListener
import sensor.SensorValues
import app.notification.ShakeDetector
import app.notification.WeaponSoundCatalog as SoundNames
import app.media.SpineStateController as SpineController
import app.media.SpineLoader
import tasks.ActionTask
import app.weapon.coroutine.SpineGunProvider as ActivityInitializer
import app.weapon.ui.ClearVibrationFlag as BackgroundTask
import app.weapon.coroutine.RouletteCheckCoroutine as EmptyClipTask
import app.weapon.coroutine.SpineLightCoroutine as LightSaberTask
import callback.ReloadAdCallback
import app.weapon.coroutine.SpineGunReloadCoroutine as ReloadTask
import app.weapon.coroutine.SpineConfigLoader as ResumeTask
import app.weapon.coroutine.SpineGunInitCoroutine as SpineInitTask
import app.weapon.ui.SpineGunBombController as BombViewHolder
import app.weapon.ui.WeaponPanelHolder as BulletsViewHolder
import app.weapon.ui.LightSaberEffect as LightSaberViewHolder
import app.weapon.ui.SendHuoXingCoroutine as LoopSoundTask
import app.weapon.ui.SpineGunController as MechanicalGunViewHolder
import app.weapon.ui.FireState as ReloadState
import app.weapon.ui.WeaponBulletsHolder as ReloadViewHolder
import app.weapon.ui.TaserGunEffect as StunGunViewHolder
import app.weapon.ui.SpineGunEffectController as TechnologyGunViewHolder
import app.weapon.ui.SpineGunHolder as WeaponSoundHolder
import app.weapon.ui.SpineGunController2 as WeaponSpineActiveViewHolder
import app.view.ViewUtils

@StabilityInferred(parameters = 0)
class SpineGunActivity : SpineActivity<ActivitySpineGunBinding, SpineGunVM>() {
    /**
     * Tells the base SpineActivity which ViewModel class to create, and it must match the
     * SpineGunVM type argument.
     */
    override fun getViewModelClass(): Class<SpineGunVM> {
        return SpineGunVM::class.java
    }

    override fun setupViewModel() {
        // The observer is bound to this activity's lifecycle, so LiveData delivers to DataHandler
        // only while the activity is started and removes it on destroy.
        B().spineLiveData.observe(this, Observer(DataHandler(2)))
    }

    /**
     * Both holders are lateinit and are read by updateBulletCount and onDefaultResult, so reading
     * either before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mViewHolderReload: ReloadViewHolder
    lateinit var mViewHolderBullets: BulletsViewHolder
    // The two holders' layouts on this screen: the reload group and the bullet panel
    private val ReloadViewHolder.binding get() = viewBinding as LayoutSpineWeaponReloadingBinding
    private val BulletsViewHolder.binding get() = viewBinding as LayoutSpineWeaponBulletsBinding
    /**
     * Built on first read by ActivityInitializer with no locking, so the first read must happen on
     * one thread. onCreate reads it before super.onCreate to choose the background.
     */
    val weapon: Weapon by lazy(LazyThreadSafetyMode.NONE, ActivityInitializer(this, 1))

    /**
     * Assigned only by initSpineAsync, and only when the weapon type matches a controller.
     * onResume and prepareLightSaber read it.
     */
    lateinit var mWeaponSpineActiveViewHolder: WeaponSpineActiveViewHolder

    /** The weapon's controller, under the name the spine helpers use. */
    val weaponViewHolder: WeaponSpineActiveViewHolder get() = mWeaponSpineActiveViewHolder


    /**
     * Lazy, like weapon. onDefaultResult reads it to force the action bar to be built at a known
     * point.
     */
    val soundHolder: WeaponSoundHolder by lazy(LazyThreadSafetyMode.NONE, ActivityInitializer(this, 2))


    //当前弹夹余量
    var bulletCount = 0


    /**
     * Created in onCreate and set back to null in onDestroy, so refreshAdBanner does nothing
     * outside that span.
     */
    var gunDialog: ReloadDialog? = null
        private set

    /**
     * Set by initSpineAsync from SpineLoader.load before any controller is built, so every
     * controller receives the loaded value.
     */
    var spineData: SpineController? = null

    var spineScale = 1f

    /**
     * Passed unchanged to the dialog's showNativeAd by refreshAdBanner.
     */
    var nativeAdReady = false

    /**
     * Started when the clip is full, or on resume with rounds left. Its listener is unregistered
     * when the clip empties and in onPause.
     */
    private val shakeDetector: ShakeDetector by lazy(LazyThreadSafetyMode.NONE, ActivityInitializer(this, 3))

    var flashOn = false

    /**
     * Becomes true on the first relaseCamera call, even if releasing throws.
     */
    var cameraReleased = false

    /**
     * Cleared by onDefaultResult after the first counts and reload are set up.
     */
    var firstLoad = true

    /** Shake callback: the weapon fires once, as a tap would (SpineGunController2.checkAndCharge). */
    fun activeWithShake() {
        // Launched in lifecycleScope, so a charge still running is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { weaponViewHolder.checkAndCharge() }
    }

    fun refreshAdBanner() {
        // If the activity is already finishing or destroyed, don't attempt to add or show the ad view
        if (isFinishing || isDestroyed) {
            return
        }
            // Shows the dialog's ad in the shared ad container. With gunDialog null, after
            // onDestroy, nothing happens.
            gunDialog?.showNativeAd(DensityUtil.getAdContainer(), nativeAdReady)
    }

    suspend fun performAction(action: ActionEvent) {
        // Runs ActionTask with this activity and the event through CoroutineHelper.safeRun inside
        // the caller's coroutine.
        CoroutineHelper.safeRun(ActionTask(this, action, null))
    }

    suspend fun prepareLightSaber() {
        // Any controller other than LightSaberViewHolder returns at once. Otherwise the light
        // saber task runs to completion before the controller is marked started and started.
        if (mWeaponSpineActiveViewHolder !is LightSaberViewHolder)
            return
        CoroutineHelper.safeRun(LightSaberTask(this, null))
        mWeaponSpineActiveViewHolder.started = true
        mWeaponSpineActiveViewHolder.start()
        return
    }

    fun relaseCamera() {
        cameraReleased = true
        // runCatching swallows any exception. If stopPreview or release throws, the remaining
        // steps are skipped and camera keeps its reference.
        runCatching {
            camera?.stopPreview()
            camera?.release()
            camera = null
        }
    }

    /**
     * Null when no camera is open. relaseCamera clears it after releasing.
     */
    var camera: Camera? = null

    // The camera scene and the bullet count under the names the shared weapon-screen helpers use
    val surfaceContent: Camera? get() = camera

    /**
     * Hiding the surface releases the camera and sets cameraReleased.
     */
    fun onSurfaceHidden() = relaseCamera()

    fun updateClipBullets(bulletNumber: Int) = updateBulletCount(bulletNumber)

    /** The action bar (scene list, colour bar, effect button), as the colour helpers reach it. */
    fun actionHolder(): WeaponSoundHolder = soundHolder

    fun actionController(): WeaponSoundHolder = soundHolder
    /**
     * Passed by reference to every controller. The returned Job lets a caller cancel the reload,
     * and lifecycleScope cancels it on destroy.
     */
    fun reloadBullets(reloadState: ReloadState): Job {
        return lifecycleScope.launch(block = ReloadTask(reloadState, this, null))
    }

    /**
     * A negative count is stored as 0. When both the old and new counts are below 1, the ad banner
     * is refreshed first. For example, with clipSize 30, a call with 3 shows "90", and a call with
     * -2 stores 0 and shows "0".
     */
    fun updateBulletCount2(tia: Int) {
        var ti = tia
        if (bulletCount < 1 && ti < 1) {
            refreshAdBanner()
        }
        bulletCount = if (ti < 0) 0 else ti
        mViewHolderBullets.binding.tvBulletsNumberAll.text =
            (weapon.clipSize * bulletCount).toString()

    }

    /**
     * The knob reflects used rounds for TechnologyGun, LightSaber and StunGun hosts. For example,
     * clipSize 30 and bulletNumber 12 set progress 18. The full and empty checks below use this
     * activity's weapon, not the holder's host.
     */
    fun updateBulletCount(bulletNumber: Int) {
        val xViewHolder = mViewHolderBullets
        xViewHolder.binding.tvBulletsNumberInCartridgeClip.text = bulletNumber.toString()
        val xWeapon = xViewHolder.host
        if (xWeapon is TechnologyGun || xWeapon is LightSaber || xWeapon is StunGun) {
            KnobProgressBar.updateProgress(
                xViewHolder.binding.kpbBulletsNumber,
                xWeapon.clipSize - bulletNumber
            )
        }
        val bulletClipCount = weapon.clipSize

        if (bulletNumber >= bulletClipCount) {
            // The detector starts only while resumed, so refilling the clip in the background does
            // not register a sensor listener.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                shakeDetector.start()
            }
        } else if (bulletNumber < 1) { //弹夹打空了

            val xVh = mViewHolderReload
            val xBinding = xVh.binding
            // The reload prompt is shown once per empty clip and never for a light saber. The tip
            // animation's listener is removed and the animation cancelled before the group
            // appears.
            if (!ViewUtils.isVisible(xBinding.groupReload) && xVh.weapon !is LightSaber) {
                xVh.binding.lvReloadingTip.removeAnimatorListener(xVh.activity as WeaponAnimatorListener)
                xVh.binding.lvReloadingTip.cancelAnimation()
                ViewUtils.show(xVh.binding.groupReload)

                xVh.binding.lvReloadOperatingInstructions.playAnimation()
            }

            // EmptyClipTask is launched only when no clips remain either, that is, when the clip
            // is empty and bulletCount is below 1.
            if (bulletCount < 1) {
                lifecycleScope.launch(block = EmptyClipTask(this, null))
            }
            // Stop listening for shakes once the clip is empty
            shakeDetector.sensorManager.unregisterListener(shakeDetector)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // TechnologyGun and StunGun share the technology background, and every other
        // non-lightsaber type gets the mechanical one. The background is set before
        // super.onCreate.
        window?.setBackgroundDrawableResource(
            if (weapon is TechnologyGun || weapon is StunGun)
                R.drawable.bg_weapon_technology
            else if (weapon is LightSaber)
                R.drawable.bg_weapon_lightsaber
            else
                R.drawable.bg_weapon_mechanical
        )
        super.onCreate(savedInstanceState)
        // Every weapon type not matched in the when below takes the last placement name. The ad is
        // paused right after loading, and the dialog's showNativeAd displays it later.
        gunDialog = ReloadDialog(weapon, this, ActivityInitializer(this, 0)).also {
            it.apply {
                setOnDismissListener(DismissListener(this@SpineGunActivity, 2))
            }
            AdBridge.getInstance().loadNativeAd(
                it.adView,
                DensityUtil.getAdContainer(),
                AdConfig.reloadAdUnit,
                when (it.weapon) {
                    is MechanicalGun -> {
                        "Rectangle_ReloadMachineGun"
                    }

                    is TimeBomb -> {
                        "Rectangle_ReloadTimeBomb"
                    }

                    is TechnologyGun -> {
                        "Rectangle_ReloadSciFiGun"
                    }

                    else -> {
                        "Rectangle_ReloadLightsaber"
                    }
                },
                ReloadAdCallback(this, 0)
            )
            AdBridge.getInstance().pause(DensityUtil.getAdContainer());
        }
    }

    override fun onDestroy() {
        if (A()) {
            AdBridge.getInstance().destroy(y().layoutAdParent.clAd)
        }
        // The shared ad container is destroyed only when ReloadDialog reports a native ad.
        if (ReloadDialog.hasNativeAd) {
            AdBridge.getInstance().destroy(DensityUtil.getAdContainer())
        }
        // SensorValues lives outside this activity, so its stored readings are zeroed here rather
        // than left for the next screen.
        SensorValues.lastX = 0f
        SensorValues.lastY = 0f
        // The dialog reference is dropped and the camera released before super.onDestroy.
        gunDialog = null
        relaseCamera()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Glide's memory cache is cleared on low memory, and its disk cache is left untouched.
        Glide.get(this).clearMemory()
    }

    override fun onPause() {
        super.onPause()
        if (!A())
            return
        AdBridge.getInstance().pause(y().layoutAdParent.clAd)
        ViewUtils.show(y().layoutAdParent.clNativeBannerAd)
        // The shake listener is unregistered only past the early return above.
        shakeDetector.sensorManager.unregisterListener(shakeDetector)
    }


    override fun onResume() {
        super.onResume()
        if (!A())
            return
        CoroutineHelper.safeLaunch(lifecycleScope, ResumeTask(this, null))
        // The shake detector restarts only when the clip has rounds, the same rule
        // updateBulletCount keeps.
        if(mWeaponSpineActiveViewHolder.bulletsInClip > 0) {
            shakeDetector.start()
        }
        AdBridge.getInstance().resume(y().layoutAdParent.clAd)
    }


    // Runs the spine initialisation task on the calling thread
    override suspend fun initData() = runBlocking(EmptyCoroutineContext, SpineInitTask(this, null))


    /**
     * The order matters here. The clip total is set, a reload is started, and then a full clip is
     * shown, which starts shake detection if the activity is resumed, before the reload view is
     * reset.
     */
    override suspend fun onDefaultResult() {
        updateBulletCount2(weapon.clipCount)
        reloadBullets(ReloadState.Start)
        updateBulletCount(weapon.clipSize)
        firstLoad = false
        mViewHolderReload.resetReloadView()

        // Reading the lazy holder builds the action bar and binds it now.
        soundHolder

        // Work after this point is skipped when the activity is already finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        CoroutineHelper.safeLaunch(lifecycleScope, BackgroundTask(2, null))

        if (weapon is LightSaber) {
            // The loop sound runs only for light sabers whose name SoundNames maps to this key,
            // and it runs inside this coroutine.
            if (SoundNames.of(weapon.name) == "xunhuan_huoxing") {
                CoroutineHelper.safeRun(LoopSoundTask(soundHolder, null))
            }
        }
    }

    /**
     * Called by the base SpineActivity to inflate the screen layout from this activity's inflater.
     */
    override fun createViewBinding(): ActivitySpineGunBinding {
        return ActivitySpineGunBinding.inflate(layoutInflater)
    }

    companion object {
        // Builds the spine view from the loaded assets and picks the view holder for the weapon type
        @JvmStatic
        suspend fun SpineGunActivity.initSpineAsync(sparseArray: HashMap<String, Any>) {
            val loader = SpineLoader(sparseArray)
            SpineLoader.attach(loader, y().flSpine)
            loader.callback =
                ActivityCallback(
                    this,
                    13
                )
            spineData = SpineLoader.load(loader, this@initSpineAsync)
            val binding = y()
            val weaponViewHolder: WeaponSpineActiveViewHolder? =
                when (weapon) {
                    is MechanicalGun -> {
                        MechanicalGunViewHolder(
                            this,
                            binding,
                            weapon,
                            this,
                            this::updateBulletCount,
                            this::reloadBullets,
                            spineData
                        )
                    }

                    is Bomb -> {
                        BombViewHolder(
                            this,
                            binding,
                            weapon,
                            this,
                            this::updateBulletCount,
                            this::reloadBullets,
                            spineData
                        )
                    }

                    is TechnologyGun -> {
                        TechnologyGunViewHolder(
                            this,
                            binding,
                            weapon,
                            this,
                            this::updateBulletCount,
                            this::reloadBullets,
                            spineData
                        )
                    }

                    is LightSaber -> {
                        LightSaberViewHolder(
                            this,
                            binding,
                            weapon,
                            this,
                            this::updateBulletCount,
                            this::reloadBullets,
                            spineData
                        )
                    }

                    is StunGun -> {
                        StunGunViewHolder(
                            this,
                            binding,
                            weapon,
                            this,
                            this::updateBulletCount,
                            this::reloadBullets,
                            spineData
                        ).also {
                            // After construction, all four StunGun sound ids are set to -1 before
                            // the controller is stored.
                            it.startSoundId = -1
                            it.chargeSoundId = -1
                            it.tasingSoundId = -1
                            it.stopSoundId = -1
                        }
                    }

                    else -> {
                        null
                    }
                }
            // With an unmatched weapon type the activity finishes and mWeaponSpineActiveViewHolder
            // stays unassigned.
            if (weaponViewHolder == null) {
                finish()
            } else {
                this.mWeaponSpineActiveViewHolder = weaponViewHolder
            }


        }
    }
}
