/*
 * Base controller for a weapon screen: it turns touches on the gun view into shots and drives
 * SoundPool streams, vibration and the flashlight. It reports the ammo count through
 * onProgressChanged and fire states through onStateChanged. Construction installs the touch
 * listener and queues loadSounds in a main-dispatcher scope tied to job. A press either starts
 * repeated fire through prepareStart, which posts delayed handler message 101 that handleMessage
 * answers with another prepareStart, or plays a single shot. A downward swipe of over 100 pixels
 * sends Start, and up or cancel stops firing; subclasses supply prepareSounds and playFirstShot.
 */
package app.weapon.ui

import android.media.SoundPool
import android.os.Build
import android.os.Vibrator
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.coroutine.CoroutineDispatch.launchOn
import app.coroutine.CoroutineDispatch.withIO as runOnIo
import app.coroutine.CoroutineDispatch.runOnMain
import app.factory.LazyFactory
import app.notification.FlashlightController as FlashHelper
import app.notification.SafeHandler
import app.notification.SoundPoolHost
import app.notification.VibrationPatterns
import app.common.WeaponLists
import app.sound.play
import app.sound.releaseAll
import app.sound.stopStream
import app.touch.ViewTouchListener
import app.ui.ViewBindingHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class WeaponController(
    val binding: ActivityWeaponBinding,
    val mWeapon: Weapon,
    val activity: WeaponActivity,
    val onProgressChanged: (Any?) -> Unit,
    val onStateChanged: (Any?) -> Unit
) : ViewBindingHolder<LayoutGunShootActiveBinding>(binding.layoutGunShootActive, activity), SoundPoolHost {
    /**
     * Latest event passed to onTouch, cleared on up or cancel; touchActive is true when this is
     * null or an up/cancel event.
     */
    var lastTouchEvent: MotionEvent? = null
    /**
     * Ammo count shown in the UI; startWeapon fires only while it is at least 1, and
     * updateProgress clamps it at 0.
     */
    var progress = 0
    var isFiring = false
    /**
     * Raw Y of a press that may begin a swipe; set only when progress is below 1, and cleared when
     * the swipe fires or the touch ends.
     */
    var touchDownY: Float? = null
    var releasableJob: Job? = null
    var isFirstPress = true
    /**
     * Jobs keyed by the same codes as handler messages, so pendingJob cancels both channels for
     * one code.
     */
    val jobPool = hashMapOf<Int, Job>()
    /**
     * A value of -1 means no sound or stream yet; unloadSound ignores ids that are not above 0.
     */
    var fireSoundId = -1
    var fireStreamId = -1
    var secondarySoundId = -1
    var emptySoundId = -1
    var emptyStreamId = -1
    val stateLazy: Lazy<Any?> = lazy(LazyFactory(27))
    /**
     * Under a SupervisorJob one failing child does not cancel its siblings, and release cancels
     * every coroutine in scope through this job.
     */
    val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Main + job)
    val soundPoolLazy: Lazy<Any?> = lazy(ControllerInitializer(this, 0))
    /**
     * NONE mode skips locking, so these values may be built twice if first read from two threads
     * at once.
     */
    val cacheLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, LazyFactory(28))
    val flashHelperLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, LazyFactory(29))
    /**
     * Set on press and cleared on up or cancel; exposed as touching.
     */
    val updatingSoundLock = AtomicBoolean(false)
    val vibratorLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, ControllerInitializer(this, 1))

    /**
     * Dispatchers.Main queues loadSounds instead of running it inline. handlerLazy, declared
     * below, is therefore assigned before the coroutine can read it.
     */
    init {
        (viewBinding as LayoutGunShootActiveBinding).root.setOnTouchListener(ViewTouchListener(this, 2))
        scope.launch { loadSounds() }
    }

    val handlerLazy: Lazy<Any?> = lazy(ControllerInitializer(this, 2))

    init {
        AtomicBoolean(false)
    }

    val gunParent: ConstraintLayout get() = binding.layoutGunParent

    val flashHelper: FlashHelper get() = flashHelperLazy.value as FlashHelper

    val vibrator: Vibrator? get() = vibratorLazy.value as Vibrator?

    val weapon: Weapon get() = mWeapon

    @Suppress("UNCHECKED_CAST")
    val vibrationPatterns: Lazy<VibrationPatterns> get() = cacheLazy as Lazy<VibrationPatterns>

    val touchActive get() = lastTouchEvent == null || lastTouchEvent?.action == MotionEvent.ACTION_UP || lastTouchEvent?.action == MotionEvent.ACTION_CANCEL

    // The names the weapon controllers use for the members above.
    val isReleased: Boolean get() = !job.isActive
    val tag: String get() = javaClass.simpleName
    val shotCount: Int get() = progress
    val bulletCount: Int get() = progress
    val magazineSize: Int get() = mWeapon.magazineCapacity
    val touching: AtomicBoolean get() = updatingSoundLock
    val stateScope: CoroutineScope get() = scope
    val threadProvider: CoroutineScope get() = scope
    val lazyHandler: SafeHandler get() = handlerLazy.value as SafeHandler
    // Its own JVM name: the progress property already has a setProgress setter.
    @JvmName("setProgressValue") fun setProgress(value: Int) = updateProgress(value)
    fun updateBulletCount(value: Int) = updateProgress(value)
    fun cancelPending(what: Int) = pendingJob(what)
    fun activeBinding(): LayoutGunShootActiveBinding = viewBinding
    fun ownerActivity(): WeaponActivity = activity
    fun getHelper(): FlashHelper = flashHelper
    fun helper(): FlashHelper = flashHelper
    fun beforeShoot() = launchPreShot()
    fun stopEffects() = stopVibration()
    suspend fun sendValue(soundId: Int?) = unloadSound(soundId)

    /** Loads the shot, reload and empty-magazine sounds; subclasses add their own. */
    open suspend fun loadSounds() {
        SoundLoadCoroutine(this)()
    }

    /**
     * Every event returns true; lastTouchEvent is stored first so touchActive reflects the event
     * being handled.
     */
    suspend fun onTouch(event: MotionEvent): Boolean {
        lastTouchEvent = event
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                updatingSoundLock.set(true)
                // 按下开始记录位置
                if (progress < 1) {
                    runCatching {
                        if (touchDownY == null) touchDownY = event.rawY
                    }
                }
                // Repeatable weapons start the repeat cycle, and isFirstPress limits
                // FirstPressTask to the controller's first such press.
                if (mWeapon.isRepeatable()) {
                    prepareStart()
                    if (isFirstPress) {
                        isFirstPress = false
                        scope.launch { FirstPressTask(this@WeaponController)() }
                    }
                } else {
                    playFirstShot()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // 向下滑动超过 100 像素后触发 Start
                val oldValue = touchDownY
                if (oldValue != null) {
                    val displace = event.rawY - oldValue
                    // Example: a press at rawY 500 and a move to 601 gives displace 101, so
                    // touchDownY is cleared and the swipe fires once per press. Queued 101 and 102
                    // work is then cancelled before Start is sent.
                    if (displace > 100f) {
                        touchDownY = null
                        pendingJob(102)
                        pendingJob(101)
                        onStateChanged(FireState.Start)
                        isFiring = true
                        scope.launch { play(secondarySoundId) }
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Resetting these before stopping means touchActive and touching already read as
                // released while the stop work runs.
                lastTouchEvent = null
                updatingSoundLock.set(false)
                if (isFiring) {
                    onStateChanged(FireState.Stop)
                    isFiring = false
                }
                touchDownY = null
                // Only repeatable weapons have a looping fire stream and a pending 101 repeat to
                // cancel.
                if (mWeapon.isRepeatable()) {
                    runOnMain { stopFireSound() }
                    onStopped()
                }
            }
        }
        return true
    }

    open suspend fun releaseSounds() {
        // The subclass releases its own sounds before the base ids are unloaded and releaseAll
        // runs.
        prepareSounds()
        unloadSound(fireSoundId)
        unloadSound(secondarySoundId)
        unloadSound(emptySoundId)
        releaseAll()
    }

    /**
     * Returns true after a shot when progress is at least 1. Otherwise it restarts the
     * empty-magazine sound, cancels vibration and returns false.
     */
    open suspend fun startWeapon(): Boolean {
        launchPreShot()
        if (progress >= 1) {
            runOnIo { WeaponCheckTask(this@WeaponController).run() }
            scope.launch { ShotEffectTask(this@WeaponController)() }
            val weapon = mWeapon
            // Vibration is skipped for ids in noShakeIds, for weapons that are not light-saber
            // capable, and for these two name ids.
            if (!WeaponLists.noShakeIds.contains(weapon.nameId) && weapon.isLightSaberCapable() && weapon.nameId != 2131821083 && weapon.nameId != 2131821076) {
                @Suppress("UNCHECKED_CAST")
                scope.launch(block = VibrationCoroutine(this@WeaponController, null) as suspend CoroutineScope.() -> Unit)
            }
            if (weapon.isStunCapable()) {
                // 设备有闪光灯，且低版本系统需已授予相机权限
                var canFlash = true
                val context = context
                if (context.packageManager.hasSystemFeature("android.hardware.camera.flash")) {
                    if (Build.VERSION.SDK_INT < 23) {
                        canFlash = context.checkSelfPermission("android.permission.CAMERA") == android.content.pm.PackageManager.PERMISSION_GRANTED
                    }
                } else {
                    canFlash = false
                }
                // The same two name ids excluded from vibration are also excluded from the flash.
                if (canFlash && weapon.nameId != 2131821076 && weapon.nameId != 2131821083) {
                    flashHelper.turnOn()
                }
            }
            return true
        }
        // 没有弹药时播放空枪音效
        stopStream(emptyStreamId)
        emptyStreamId = play(emptySoundId)
        runOnIo { stopVibration() }
        return false
    }

    open suspend fun prepareStart() {
        // With ammo, it fires and reposts 101 after consecutiveInterval, removing any queued 101
        // first so only one repeat is pending. Without ammo, it cancels the repeat but still calls
        // playFirstShot.
        if (progress >= 1) {
            playFirstShot()
            val delay = mWeapon.consecutiveInterval
            pendingJob(101)
            (handlerLazy.value as SafeHandler).sendEmptyMessageDelayed(101, delay)
            return
        }
        onStopped()
        playFirstShot()
    }

    suspend fun updateUi() {
        runOnMain { onProgressChanged(progress) }
    }

    suspend fun stopFireSound() {
        stopStream(fireStreamId)
    }

    fun stopVibration() {
        val vibrator = this.vibrator ?: return
        // Any exception from cancel is swallowed.
        runCatching { vibrator.cancel() }
    }

    suspend fun unloadSound(soundId: Int?) {
        // Null, 0 and the -1 placeholder are ignored; the unload runs on the main thread.
        runOnMain { if (soundId != null && soundId > 0) soundPool().unload(soundId) }
    }

    fun launchPreShot() {
        launchOn(scope) { stopVibration() }
    }

    override suspend fun startPlayback(soundId: Int?, priority: Int, loop: Int): Any? =
        runOnMain { play(soundId, loop, priority) }

    override fun soundPool(): SoundPool = soundPoolLazy.value as SoundPool

    /**
     * scope is cancelled first so no new controller work starts. Sound cleanup runs on the
     * application scope because this scope is dead, and the pool is released only after
     * releaseSounds finishes.
     */
    override fun release() {
        job.cancel()
        jobPool.clear()
        WeaponApplication.applicationScope().launch { releaseSounds(); soundPool().release() }
    }

    open suspend fun onStopped() {
        pendingJob(101)
    }

    /**
     * Clears one code on both channels, queued handler messages and any tracked job; an unknown
     * code changes nothing.
     */
    fun pendingJob(what: Int) {
        (handlerLazy.value as SafeHandler).removeMessages(what)
        jobPool[what]?.cancel()
        jobPool.remove(what)
    }

    open suspend fun handleMessage(what: Int) {
        // && binds tighter than ||, so 101 always reruns prepareStart while 102 does so only for
        // repeatable weapons.
        if (what == 101 || what == 102 && mWeapon.isRepeatable()) {
            prepareStart()
        }
    }

    open suspend fun resetState() {
        runOnMain { onStopped() }
    }

    /** Plays the shot sound with the given priority when the weapon's sound setting is on. */
    suspend fun refreshCount(priority: Int) {
        if (mWeapon.isAutoFireCapable()) {
            // The previous fire stream is stopped before a new one starts, so this method keeps at
            // most one such stream playing.
            stopStream(fireStreamId)
            fireStreamId = play(fireSoundId, priority = priority)
        }
    }

    /** Waits a third of the weapon's interval on the background dispatcher. */
    suspend fun awaitBackground() {
        DelayedWaitTask(this).run()
    }

    suspend fun playFireSound(loop: Int) {
        fireStreamId = play(fireSoundId, loop = loop)
    }

    suspend fun changeStream(streamId: Int?, value: Int): Any? =
        runOnMain { if (streamId != null) soundPool().setLoop(streamId, value) }

    open fun onRelease() {}

    /**
     * Negative input clamps to 0, so -3 becomes 0. The listener gets the clamped value on the
     * calling thread, unlike updateUi, which posts to main.
     */
    fun updateProgress(value: Int) {
        progress = max(0, value)
        onProgressChanged(progress)
    }

    /**
     * Called at the start of releaseSounds, before the base sounds are unloaded.
     */
    abstract suspend fun prepareSounds()

    /**
     * Called on each press of a non-repeatable weapon and on every prepareStart cycle, with or
     * without ammo.
     */
    abstract suspend fun playFirstShot(): Boolean
}
