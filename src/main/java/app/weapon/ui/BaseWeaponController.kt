/*
 * Drives a spine weapon screen from touch input: handleTouch maps MotionEvent actions onto
 * runChargeLoop and runIgnitionSequence, which spend one unit of strength per shot unless
 * suspended mode is on. Each shot plays a sound, asks the subclass for a spine effect through
 * createEffect, runs awaitEffects and, for weapons whose isStunCapable() is true, turns the flash
 * on; stopEffects turns it off again. Repeats are queued on the handler as message 101 at the
 * weapon's consecutiveInterval, and 102 is the other cancellable id that onDelayedMessage reacts
 * to. Lazy fields hold the sound pool, handler, flash, effect and vibrator, and stopAll tears down
 * messages, the coroutine scope and the sound pool.
 */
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.media.SpineStateController
import app.ui.ViewBindingHolder
import app.notification.SoundPoolHost
import app.notification.SafeHandler
import app.notification.FlashlightController as FlashBase
import vibration.VibrationSettings.isEnabled as isVibrationEnabled
import app.coroutine.CoroutineDispatch
import app.permission.PermissionDialogBuilder as DensityUtil
import app.factory.LazyFactory
import app.stats.WeaponUsage
import app.sound.play
import app.sound.stopStream
import app.weapon.ui.FireState as SlideState
import app.weapon.ui.SystemServicesFactory as ControllerLazyInitializer
import app.weapon.ui.TouchListener as WeaponTouchListener
import app.weapon.ui.WeaponRefreshCoroutine as InitJob
import app.weapon.ui.VibrateIfEnabled as FireEffectJob
import app.weapon.ui.ReportSecondsJob as StrengthUiJob
import app.weapon.ui.EnsureFlagCoroutine as ShotRecordJob

/**
 * Subclasses supply createEffect and runVibration; the firing, repeat and teardown flow lives here
 * and in the companion object.
 */
abstract class SpineGunController2(
    val activity: SpineGunActivity,
    binding: ActivitySpineGunBinding,
    @JvmField val weapon: Weapon,
    viewActivity: SpineGunActivity,
    @JvmField val loopSound: (Int) -> Unit,
    @JvmField val stateListener: (SlideState) -> Any?,
    @JvmField val animationState: SpineStateController?,
) : ViewBindingHolder<ActivitySpineGunBinding>(binding, viewActivity), SoundPoolHost {

    /**
     * Set when a shot starts, by runChargeLoop and by the non-repeatable down path; only
     * stopEffects clears it.
     */
    val touchBusy = AtomicBoolean(false)
    /**
     * Lets WeaponUsage.markUsed run only on the first down touch of a repeatable weapon for this
     * controller.
     */
    var needsInit = true
    val job = Mutex()
    /**
     * Three sound ids: nextSoundId plays on each shot of a weapon that is neither LightSaber nor
     * StunGun, currentSoundId plays when a shot finds no strength, and activeStreamId plays when
     * the slide-down gesture starts.
     */
    var nextSoundId: Int = -1
    var activeStreamId: Int = -1
    var currentSoundId: Int = -1
    val soundPoolLazy = lazy(ControllerLazyInitializer(this, 0))
    /**
     * Keyed by the same ids as the handler messages (101, 102), so cancelMessage drops a queued
     * message and its job together.
     */
    val pendingJobs = HashMap<Int, Job>()
    var soundJob: Job? = null
    /**
     * Raw Y of a down touch made with no strength left; null means no slide-down gesture is being
     * tracked.
     */
    var startY: Float? = null
    var isSuspended: Boolean = false
    /**
     * True from a slide-down Start until the next up or cancel, which sends Stop.
     */
    var isFiring: Boolean = false
    /**
     * True from a down touch until the next up or cancel; while set, a fired shot queues its
     * repeat and checkAndCharge does nothing.
     */
    val isHeld = AtomicBoolean(false)
    val isPlaying = AtomicBoolean(false)
    @JvmField var isPaused: Boolean = false
    val isRunning = AtomicBoolean(false)
    /**
     * Kept at 0 or above by updateStrength; each non-suspended shot takes one off.
     */
    @JvmField var strength: Int = 0
    @JvmField var stopJob: Job? = null
    var isLoading: Boolean = false

    /**
     * The NONE lazies do not synchronize their first access, unlike soundPoolLazy and handlerLazy,
     * which use the default synchronized mode.
     */
    val flashLazy = lazy(LazyThreadSafetyMode.NONE, LazyFactory(24))

    /**
     * Main-dispatched with a SupervisorJob, so one failing child does not cancel its siblings;
     * once stopAll cancels it, nothing launched here runs.
     */
    @JvmField val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val handlerLazy = lazy(ControllerLazyInitializer(this, 2))

    @JvmField val effectLazy = lazy(LazyThreadSafetyMode.NONE, LazyFactory(25))

    val vibratorLazy = lazy(LazyThreadSafetyMode.NONE, ControllerLazyInitializer(this, 1))

    init {
        // Touches on the root view reach the listener as soon as the controller exists, and the
        // startup job runs on the main scope.
        binding.root.setOnTouchListener(WeaponTouchListener(this, 0))
        coroutineScope.launch { InitJob(this@SpineGunController2)() }
    }

    // The same state under the names the spine controllers and their helpers use
    val spineActivity: SpineGunActivity get() = activity
    /**
     * Aliases: starting is touchBusy, and started and isActive below both read and write
     * isSuspended, so setting one changes the others.
     */
    val starting: AtomicBoolean get() = touchBusy
    val spineState: SpineStateController? get() = animationState
    val spineController: SpineStateController? get() = animationState
    /** Rounds left in the clip. */
    val bulletsInClip: Int get() = strength
    /** Immersive mode (the action bar's immersive switch): the effects are placed a little larger. */
    var pendingRestore: Boolean
        get() = isLoading
        set(value) {
            isLoading = value
        }
    var shakeEnabled: Boolean = false
    /** Kept lit without a touch (suspended mode), as while the colour panel is open. */
    var started: Boolean
        get() = isSuspended
        set(value) {
            isSuspended = value
        }
    var isActive: Boolean
        get() = isSuspended
        set(value) {
            isSuspended = value
        }

    // ==================== SoundPool 接口 ====================
    override suspend fun startPlayback(soundId: Int?, priority: Int, loop: Int): Any? =
        CoroutineDispatch.runOnMain { play(soundId, loop, priority) }

    /** Plays a loaded sound and returns its stream id. */
    suspend fun playSound(soundId: Int?, loop: Int = 0, priority: Int = 1) = startPlayback(soundId, priority, loop)

    suspend fun playSoundFor(soundId: Int?, loop: Int): Int = playSound(soundId, loop) as Int

    /**
     * The first call runs the lazy initializer; the cast assumes it produced a SoundPool.
     */
    override fun soundPool(): SoundPool = soundPoolLazy.value as SoundPool

    // ==================== 协程抽象方法 ====================
    abstract suspend fun createEffect(view: SpineStateController, name: String)
    abstract suspend fun runVibration()

    /**
     * Queued repeats and their jobs are cancelled before the scope, and the pool is released on
     * GlobalScope because coroutineScope is already cancelled by then.
     */
    open fun stopAll() {
        stopJob?.cancel()
        cancelMessage(101)
        cancelMessage(102)
        coroutineScope.cancel()
        GlobalScope.launch { soundPool().release() }
    }

    override fun release() = stopAll()

    /**
     * start, checkAndCharge and onDelayedMessage all fire through this method, so an override
     * changes each of them.
     */
    open suspend fun runCharge() {
        runChargeLoop(this)
    }

    suspend fun runChargeLoop() = runChargeLoop(this)

    /** Lights the weapon (SpineGunActivity.prepareLightSaber); refresh puts it out again. */
    suspend fun start() = runCharge()

    /**
     * refresh is stopEffects under another name.
     */
    suspend fun refresh() = stopEffects()

    /**
     * runIgnitionSequence calls this after createEffect on every shot that fires.
     */
    open suspend fun awaitEffects() {
        CoroutineDispatch.runOnMain(FireEffectJob(this, null))
    }

    /**
     * Skipped while a touch is held, since the held path already fires and queues its own repeat.
     */
    open suspend fun checkAndCharge() {
        if (!isHeld.get()) {
            runCharge()
        }
    }

    /**
     * With no job stored under the id, the map calls do nothing.
     */
    fun cancelMessage(what: Int) {
        (handlerLazy.value as SafeHandler).removeMessages(what)
        pendingJobs[what]?.cancel()
        pendingJobs.remove(what)
    }

    open suspend fun onWeaponChanged(weapon: Weapon, view: SpineStateController) {
    }

    /**
     * This stops the flash under the same device and permission check as runIgnitionSequence, leaves
     * suspended mode and drops any pending repeat.
     */
    open suspend fun stopEffects() {
        // Cleared before the flash check, so the controller stops counting as busy right away.
        touchBusy.set(false)
        if (weapon.isStunCapable()) {
            val ctx = context
            // 设备有闪光灯，且低版本系统已授予相机权限时才操作闪光灯
            if (ctx.packageManager.hasSystemFeature("android.hardware.camera.flash") &&
                (Build.VERSION.SDK_INT >= 23 || DensityUtil.hasPermission(ctx, Manifest.permission.CAMERA))) {
                (flashLazy.value as FlashBase).turnOff()
            }
        }
        // Leaving suspended mode sends a later zero-strength charge down the empty branch, and
        // cancelling 101 drops a repeat that is already queued.
        isSuspended = false
        cancelMessage(101)
    }

    open suspend fun onReset() {
    }

    /**
     * Null when vibration is switched off, so callers that use ?. skip vibrating.
     */
    val vibrator: Vibrator? get() = if (isVibrationEnabled()) vibratorLazy.value as Vibrator? else null

    open suspend fun onDelayedMessage(what: Int) {
        // && binds tighter than ||, so 101 always fires again while 102 fires only for a
        // repeatable weapon; what = 102 with isRepeatable() false does nothing.
        if (what == 101 || what == 102 && weapon.isRepeatable()) {
            runCharge()
        }
    }

    /**
     * Stops streamId before starting soundId, both on the main dispatcher.
     */
    suspend fun playStream(soundId: Int?, streamId: Int) =
        CoroutineDispatch.runOnMain { stopStream(streamId); play(soundId) }

    fun updateStrength(value: Int) {
        // A negative value becomes 0, so updateStrength(-1) stores 0; the UI job then runs on the
        // activity's lifecycleScope and ends with the activity.
        strength = if (value < 0) 0 else value
        CoroutineDispatch.launch(activity.lifecycleScope, StrengthUiJob(this, null))
    }

    companion object {

        @JvmStatic
        suspend fun runIgnitionSequence(controller: SpineGunController2): Boolean {
            val str = controller.strength
            val suspended = controller.isSuspended

            // With no strength and not suspended: play the empty sound, publish 0 again and report
            // that no shot was fired.
            if (str < 1 && !suspended) {
                controller.playSound(controller.currentSoundId)
                controller.updateStrength(0)
                return false
            }

            // Suspended mode fires without spending strength; otherwise strength 3 becomes 2.
            if (!suspended) {
                controller.updateStrength(str - 1)
            }

            val weapon = controller.weapon
            // LightSaber and StunGun skip the per-shot sound; every other weapon plays
            // nextSoundId.
            if (weapon !is LightSaber && weapon !is StunGun) {
                controller.playSound(controller.nextSoundId)
            }

            // The spine effect is created only when an animation state exists, but awaitEffects
            // runs either way.
            val animState = controller.animationState
            if (animState != null) {
                controller.createEffect(animState, controller.weapon.name)
            }
            controller.awaitEffects()
            // The flash goes on under the same flash-feature and permission check that stopEffects
            // uses to turn it off.
            if (controller.weapon.isStunCapable()) {
                val ctx = controller.context
                if (ctx.packageManager.hasSystemFeature("android.hardware.camera.flash") &&
                    (Build.VERSION.SDK_INT >= 23 || DensityUtil.hasPermission(ctx, Manifest.permission.CAMERA))) {
                    (controller.flashLazy.value as FlashBase).turnOn()
                }
            }
            return true
        }

        @JvmStatic
        suspend fun runChargeLoop(controller: SpineGunController2) {
            // Launched on the application scope with Dispatchers.IO, so stopAll does not cancel it
            // and the shot does not wait for it.
            @Suppress("UNCHECKED_CAST")
            WeaponApplication.appScope().launch(Dispatchers.IO, block = ShotRecordJob(2, null) as suspend CoroutineScope.() -> Unit)
            // Shots with strength left, or in suspended mode, fire and may repeat. Otherwise the
            // shot falls through to the empty branch of runIgnitionSequence and firing stops.
            if (controller.strength >= 1 || controller.isSuspended) {
                controller.touchBusy.set(true)
                runIgnitionSequence(controller)
                // 按住或无限模式下按武器射击间隔继续连发（消息 101）
                if (controller.isHeld.get() || controller.isSuspended) {
                    // Cancelling 101 before sending keeps at most one repeat queued; an interval
                    // of 150 queues the next shot 150 ms later.
                    val interval = controller.weapon.consecutiveInterval
                    controller.cancelMessage(101)
                    (controller.handlerLazy.value as SafeHandler).sendEmptyMessageDelayed(101, interval)
                }
                return
            }
            // With no strength and not suspended, the ignition call only plays the empty sound,
            // and stopEffects then turns everything off.
            runIgnitionSequence(controller)
            controller.stopEffects()
        }

        @JvmStatic
        suspend fun handleTouch(
            controller: SpineGunController2,
            event: MotionEvent,
        ): Boolean {
            // The action values follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel.
            when (event.action) {
                0 -> {
                    controller.isHeld.set(true)
                    // The slide-down gesture is tracked only from a touch that began with no
                    // strength left.
                    if (controller.strength < 1 && controller.startY == null) {
                        controller.startY = event.rawY
                    }
                    // Repeatable weapons fire through runCharge, so a held touch keeps repeating;
                    // other weapons fire a single ignition.
                    if (controller.weapon.isRepeatable()) {
                        controller.cancelMessage(101)
                        controller.runCharge()
                        if (controller.needsInit) {
                            controller.needsInit = false
                            WeaponUsage.markUsed(controller.weapon)
                        }
                        return true
                    }
                    controller.touchBusy.set(true)
                    runIgnitionSequence(controller)
                }

                1, 3 -> {
                    // An up or cancel with no matching down is reported as not handled.
                    if (!controller.isHeld.get()) return false
                    controller.isHeld.set(false)
                    if (controller.isFiring) {
                        controller.stateListener.invoke(SlideState.Stop)
                        controller.isFiring = false
                    }
                    controller.startY = null
                    // Only repeatable weapons are stopped on release; other weapons are not
                    // stopped here.
                    if (controller.weapon.isRepeatable()) {
                        CoroutineDispatch.runOnMain { controller.vibrator?.cancel() }
                        controller.stopEffects()
                    }
                }

                2 -> {
                    val startY = controller.startY
                    // 按下后向下滑动超过 100 像素
                    if (startY != null && event.rawY - startY > 100.0f) {
                        // Clearing startY makes one drag start firing only once, and cancelling
                        // 102 and 101 leaves no repeat queued; startY 500 with rawY 620 gives 120
                        // > 100 and triggers.
                        controller.startY = null
                        controller.cancelMessage(102)
                        controller.cancelMessage(101)
                        controller.stateListener.invoke(SlideState.Start)
                        controller.isFiring = true
                        // The sound is launched on coroutineScope rather than awaited, so
                        // handleTouch returns without waiting for it.
                        controller.coroutineScope.launch { controller.playSound(controller.activeStreamId) }
                    }
                }
            }
            // Every action except an unmatched up or cancel is reported as handled.
            return true
        }
    }
}
