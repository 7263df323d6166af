package app.weapon.ui

import android.Manifest
import android.media.SoundPool
import android.os.Build
import android.os.Vibrator
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.weapon.coroutine.WeaponCallbackAdapter
import app.weapon.coroutine.SpineGunCallback
import app.media.SpineStateController
import app.ui.ViewBindingHolder
import app.notification.SoundPoolHost
import app.notification.WeaponSoundPlayer
import app.notification.StreamPlayJob
import app.notification.SafeHandler
import app.notification.FlashBase
import app.notification.isVibrationEnabled
import app.ui2.CoroutineDispatch
import app.reflect.DensityUtil
import app.common.LazyFactory
import app.stats.WeaponUsage

/**
 * Touch handling starts in init, so the listener and InitJob run as soon as the controller is
 * built, before any subclass init block.
 */
abstract class BaseWeaponController(
    val activity: SpineGunActivity,
    binding: ActivitySpineGunBinding,
    val weapon: Weapon,
    viewActivity: SpineGunActivity,
    val loopSound: WeaponCallbackAdapter,
    val stateListener: SpineGunCallback,
    val animationState: SpineStateController?,
) : ViewBindingHolder(binding, viewActivity), SoundPoolHost {

    val touchBusy = AtomicBoolean(false)
    var needsInit = true
    val job = Mutex()
    var nextSoundId: Int = -1
    var activeStreamId: Int = -1
    var currentSoundId: Int = -1
    val soundPoolLazy = lazy(ControllerLazyInitializer(this, 0))
    val pendingJobs = HashMap<Int, Job>()
    var soundJob: Job? = null
    var startY: Float? = null
    var isSuspended: Boolean = false
    var isFiring: Boolean = false
    val isHeld = AtomicBoolean(false)
    val isPlaying = AtomicBoolean(false)
    var isPaused: Boolean = false
    val isRunning = AtomicBoolean(false)
    var strength: Int = 0
    var stopJob: Job? = null
    var isLoading: Boolean = false

    val flashLazy = lazy(LazyThreadSafetyMode.NONE, LazyFactory(24))

    /**
     * The SupervisorJob keeps one failed child from cancelling the others launched here.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val handlerLazy = lazy(ControllerLazyInitializer(this, 2))

    val effectLazy = lazy(LazyThreadSafetyMode.NONE, LazyFactory(25))

    val vibratorLazy = lazy(LazyThreadSafetyMode.NONE, ControllerLazyInitializer(this, 1))

    init {
        binding.root.setOnTouchListener(WeaponTouchListener(this, 0))
        coroutineScope.launch(block = InitJob(this))
    }

    // ==================== SoundPool 接口 ====================
    override suspend fun playSound(soundId: Int?, loop: Int, priority: Int) =
        CoroutineDispatch.runOnMain(WeaponSoundPlayer(soundId, this, priority, loop))

    override fun soundPool(): SoundPool = soundPoolLazy.value as SoundPool

    // ==================== 协程抽象方法 ====================
    abstract suspend fun playFireAnimation(view: SpineStateController, name: String)
    abstract suspend fun loadResources()

    /**
     * Disposal runs on GlobalScope so it can finish after this controller is gone.
     */
    override fun release() {
        stopJob?.cancel()
        GlobalScope.launch(block = DisposeJob(this))
    }

    open suspend fun trigger() {
        triggerImpl(this)
    }

    open suspend fun showFireEffect() {
        CoroutineDispatch.runOnMain(FireEffectJob(this))
    }

    /**
     * Skipped while held, where the 101 repeat already fires.
     */
    open suspend fun autoShoot() {
        if (!isHeld.get()) {
            trigger()
        }
    }

    /**
     * The handler message and the job stored under the same key are dropped together.
     */
    fun cancelMessage(what: Int) {
        (handlerLazy.value as SafeHandler).removeMessages(what)
        pendingJobs[what]?.cancel()
        pendingJobs.remove(what)
    }

    open suspend fun setupWeapon(weapon: Weapon, view: SpineStateController?) {
    }

    /**
     * This stops the flash under the same device and permission check as fireShot, leaves
     * suspended mode and drops any pending repeat.
     */
    open suspend fun stopFiring() {
        touchBusy.set(false)
        if (weapon.isFlashEnabled) {
            val ctx = context
            // 设备有闪光灯，且低版本系统已授予相机权限时才操作闪光灯
            if (ctx.packageManager.hasSystemFeature("android.hardware.camera.flash") &&
                (Build.VERSION.SDK_INT >= 23 || DensityUtil.hasPermission(ctx, Manifest.permission.CAMERA))) {
                (flashLazy.value as FlashBase).stop()
            }
        }
        isSuspended = false
        cancelMessage(101)
    }

    open suspend fun afterStop() {
    }

    /**
     * Returns null when vibration is disabled, and the vibrator is then never created.
     */
    fun vibrator(): Vibrator? = if (isVibrationEnabled()) vibratorLazy.value as Vibrator? else null

    open suspend fun handleMessage(what: Int) {
        // && binds tighter than ||, so 101 always triggers, while 102 triggers only for automatic
        // weapons.
        if (what == 101 || what == 102 && weapon.isAutomatic) {
            trigger()
        }
    }

    suspend fun playStream(soundId: Int?, streamId: Int) =
        CoroutineDispatch.runOnMain(StreamPlayJob(this, soundId, streamId))

    fun updateStrength(value: Int) {
        // Negative values become 0. The UI update runs on the activity's lifecycle scope.
        strength = if (value < 0) 0 else value
        activity.lifecycleScope.launch(block = StrengthUiJob(this))
    }

    companion object {

        @JvmStatic
        suspend fun fireShot(controller: BaseWeaponController): Boolean {
            val str = controller.strength
            val suspended = controller.isSuspended

            // With no strength and no suspended mode, no shot is fired. currentSoundId is played,
            // strength is reset to 0, and false is returned.
            if (str < 1 && !suspended) {
                controller.playSound(controller.currentSoundId)
                controller.updateStrength(0)
                return false
            }

            // Suspended mode does not use up strength. Otherwise 5 drops to 4.
            if (!suspended) {
                controller.updateStrength(str - 1)
            }

            val e1 = controller.weapon
            // LightSaber and StunGun play no per-shot nextSoundId.
            if (e1 !is LightSaber && e1 !is StunGun) {
                controller.playSound(controller.nextSoundId)
            }

            val animState = controller.animationState
            if (animState != null) {
                controller.playFireAnimation(animState, controller.weapon.spineName)
            }
            controller.showFireEffect()
            if (controller.weapon.isFlashEnabled) {
                val ctx = controller.context
                if (ctx.packageManager.hasSystemFeature("android.hardware.camera.flash") &&
                    (Build.VERSION.SDK_INT >= 23 || DensityUtil.hasPermission(ctx, Manifest.permission.CAMERA))) {
                    FlashBase.blink(controller.flashLazy.value as FlashBase, 3)
                }
            }
            return true
        }

        @JvmStatic
        suspend fun triggerImpl(controller: BaseWeaponController) {
            // The usage record runs on the app scope, so it is not cancelled with this controller.
            WeaponApplication.appScope().launch(Dispatchers.IO, block = ShotRecordJob())
            // Shots with strength left, or in suspended mode, fire and may repeat. Otherwise the
            // shot falls through to the empty branch of fireShot and firing stops.
            if (controller.strength >= 1 || controller.isSuspended) {
                controller.touchBusy.set(true)
                fireShot(controller)
                // 按住或无限模式下按武器射击间隔继续连发（消息 101）
                if (controller.isHeld.get() || controller.isSuspended) {
                    val interval = controller.weapon.fireInterval
                    // Cancelling first keeps at most one pending 101, so repeated triggers do not
                    // stack repeats.
                    controller.cancelMessage(101)
                    (controller.handlerLazy.value as SafeHandler).sendEmptyMessageDelayed(101, interval)
                }
                return
            }
            fireShot(controller)
            controller.stopFiring()
        }

        @JvmStatic
        suspend fun handleTouch(
            controller: BaseWeaponController,
            event: MotionEvent,
        ): Boolean {
            // 0, 1, 2 and 3 are MotionEvent ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL.
            when (event.action) {
                0 -> {
                    controller.isHeld.set(true)
                    // The slide start is recorded only when strength is empty, so the slide
                    // gesture only arms when there is nothing left to fire.
                    if (controller.strength < 1 && controller.startY == null) {
                        controller.startY = event.rawY
                    }
                    val e1 = controller.weapon
                    if (e1.isAutomatic) {
                        controller.cancelMessage(101)
                        controller.trigger()
                        // The weapon is marked used once per controller, on the first automatic
                        // press.
                        if (controller.needsInit) {
                            controller.needsInit = false
                            WeaponUsage.markUsed(controller.weapon)
                        }
                        return true
                    }
                    controller.touchBusy.set(true)
                    fireShot(controller)
                }

                1, 3 -> {
                    // An up or cancel with no matching down is not consumed.
                    if (!controller.isHeld.get()) return false
                    controller.isHeld.set(false)
                    if (controller.isFiring) {
                        controller.stateListener.invoke(SlideState.Stop)
                        controller.isFiring = false
                    }
                    controller.startY = null
                    val e1 = controller.weapon
                    if (e1.isAutomatic) {
                        CoroutineDispatch.runOnMain(ReleaseJob(controller))
                        controller.stopFiring()
                    }
                }

                2 -> {
                    val l2 = controller.startY
                    // 按下后向下滑动超过 100 像素
                    if (l2 != null && event.rawY - l2 > 100.0f) {
                        controller.startY = null
                        controller.cancelMessage(102)
                        controller.cancelMessage(101)
                        controller.stateListener.invoke(SlideState.Start)
                        controller.isFiring = true
                        controller.coroutineScope.launch(block = SlideReloadJob(controller))
                    }
                }
            }
            return true
        }
    }
}
