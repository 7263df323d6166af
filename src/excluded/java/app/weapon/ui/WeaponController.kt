package app.weapon.ui

import android.media.SoundPool
import android.os.Build
import android.os.Vibrator
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.coroutines.launchOn
import app.coroutines.runOnIo
import app.coroutines.runOnMain
import app.factory.LazyFactory
import app.notification.FlashHelper
import app.notification.PlaySoundTask
import app.notification.SafeHandler
import app.notification.SoundPoolHost
import app.notification.StreamTask
import app.notification.UnloadSoundTask
import app.notification.VibrationSettings
import app.notification.WeaponGroups
import app.permission.hasPermission
import app.scope.applicationScope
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

/**
 * Subclasses supply playShot and releaseOwnSounds. All coroutines run on the main thread in scope,
 * and release cancels them together.
 */
abstract class WeaponController(
    val binding: ActivityWeaponBinding,
    val mWeapon: Weapon,
    val activity: WeaponActivity,
    val onProgressChanged: (Int) -> Unit,
    val onStateChanged: (FireState) -> Unit
) : ViewBindingHolder(binding.layoutGunShootActive, activity), SoundPoolHost {
    var lastTouchEvent: MotionEvent? = null
    var progress = 0
    var isFiring = false
    var touchDownY: Float? = null
    var releasableJob: Job? = null
    var isFirstPress = true
    val jobPool = hashMapOf<Int, Job>()
    var fireSoundId = -1
    var fireStreamId = -1
    var secondarySoundId = -1
    var emptySoundId = -1
    var emptyStreamId = -1
    val stateLazy: Lazy<Any?> = lazy(LazyFactory(27))
    /**
     * SupervisorJob keeps one failing task from cancelling the other tasks in scope.
     */
    val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Main + job)
    val soundPoolLazy: Lazy<Any?> = lazy(ControllerInitializer(this, 0))
    val cacheLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, LazyFactory(28))
    val flashHelperLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, LazyFactory(29))
    val updatingSoundLock = AtomicBoolean(false)
    val vibratorLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, ControllerInitializer(this, 1))

    init {
        (viewBinding as LayoutGunShootActiveBinding).root.setOnTouchListener(ViewTouchListener(this, 2))
        scope.launch { StartupTask(this@WeaponController)() }
    }

    val handlerLazy: Lazy<Any?> = lazy(ControllerInitializer(this, 2))

    init {
        AtomicBoolean(false)
    }

    val gunParent: ConstraintLayout get() = binding.layoutGunParent

    val flashHelper: FlashHelper get() = flashHelperLazy.value as FlashHelper

    val vibrator: Vibrator? get() = if (VibrationSettings.isVibrateOn()) vibratorLazy.value as Vibrator else null

    /**
     * True when no gesture is in progress: no event yet, or the last one was UP or CANCEL.
     */
    val touchActive get() = lastTouchEvent == null || lastTouchEvent?.action == MotionEvent.ACTION_UP || lastTouchEvent?.action == MotionEvent.ACTION_CANCEL

    suspend fun onTouch(event: MotionEvent): Boolean {
        lastTouchEvent = event
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Held true from finger down until UP or CANCEL.
                updatingSoundLock.set(true)
                // 按下开始记录位置
                if (progress < 1) {
                    runCatching {
                        if (touchDownY == null) touchDownY = event.rawY
                    }
                }
                // Weapons with a finish sound go through fire(), which repeats. Others play a
                // single shot per press.
                if (mWeapon.hasFinishSound) {
                    fire()
                    // FirstPressTask runs only on the first press in this controller's lifetime.
                    if (isFirstPress) {
                        isFirstPress = false
                        scope.launch { FirstPressTask(this@WeaponController)() }
                    }
                } else {
                    playShot()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // 向下滑动超过 100 像素后触发 Start
                val oldValue = touchDownY
                if (oldValue != null) {
                    val displace = event.rawY - oldValue
                    // Clearing touchDownY makes the swipe trigger once per gesture. Pending 102
                    // and 101 messages are dropped so the repeat loop does not overlap
                    // AutoFireTask.
                    if (displace > 100f) {
                        touchDownY = null
                        pendingJob(102)
                        pendingJob(101)
                        onStateChanged(FireState.Start)
                        isFiring = true
                        scope.launch { AutoFireTask(this@WeaponController)() }
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Resetting to null makes touchActive true again.
                lastTouchEvent = null
                updatingSoundLock.set(false)
                if (isFiring) {
                    onStateChanged(FireState.Stop)
                    isFiring = false
                }
                touchDownY = null
                if (mWeapon.hasFinishSound) {
                    runOnMain { TouchReleaseTask(this@WeaponController)() }
                    stopRepeat()
                }
            }
        }
        return true
    }

    /**
     * Subclass sounds are unloaded first, then the shared ids, then everything else.
     */
    suspend fun releaseSounds() {
        releaseOwnSounds()
        unloadSound(fireSoundId)
        unloadSound(secondarySoundId)
        unloadSound(emptySoundId)
        releaseAll()
    }

    open suspend fun shoot(): Boolean {
        launchPreShot()
        // progress of 1 or more means there is ammo.
        if (progress >= 1) {
            runOnIo { ShotTask(this@WeaponController)() }
            scope.launch { ShotEffectTask(this@WeaponController)() }
            val weapon = mWeapon
            if (!WeaponGroups.excludedWeapons.contains(weapon.nameRes) && weapon.showShotEffect && weapon.nameRes != 2131821083 && weapon.nameRes != 2131821076) {
                scope.launch { ShotAnimationTask(this@WeaponController)() }
            }
            if (weapon.hasFlash) {
                // 设备有闪光灯，且低版本系统需已授予相机权限
                var canFlash = true
                val context = context
                // Flash needs the hardware. Below API 23 it also needs CAMERA; from 23 on,
                // canFlash stays true without a permission check.
                if (context.packageManager.hasSystemFeature("android.hardware.camera.flash")) {
                    if (Build.VERSION.SDK_INT < 23) {
                        canFlash = hasPermission(context, "android.permission.CAMERA")
                    }
                } else {
                    canFlash = false
                }
                if (canFlash && weapon.nameRes != 2131821076 && weapon.nameRes != 2131821083) {
                    flashHelper.flash()
                }
            }
            return true
        }
        // 没有弹药时播放空枪音效
        stopStream(emptyStreamId)
        emptyStreamId = play(emptySoundId)
        runOnIo { EmptyShotTask(this@WeaponController)() }
        return false
    }

    open suspend fun fire() {
        // With ammo, one shot plays and message 101 is rescheduled after fireInterval.
        // handleMessage calls back here, so the loop runs until progress drops below 1 or
        // stopRepeat removes 101.
        if (progress >= 1) {
            playShot()
            val delay = mWeapon.fireInterval
            pendingJob(101)
            (handlerLazy.value as SafeHandler).sendEmptyMessageDelayed(101, delay)
            return
        }
        stopRepeat()
        playShot()
    }

    suspend fun updateUi() {
        runOnMain { UiUpdateTask(this@WeaponController)() }
    }

    suspend fun stopFireSound() {
        stopStream(fireStreamId)
    }

    fun stopVibration() {
        val vibrator = this.vibrator ?: return
        runCatching { vibrator.cancel() }
    }

    suspend fun unloadSound(soundId: Int?) {
        runOnMain { UnloadSoundTask(soundId, this@WeaponController)() }
    }

    fun launchPreShot() {
        launchOn(scope) { PreShotTask()() }
    }

    override suspend fun playSound(soundId: Int?, priority: Int, loop: Int): Any? =
        runOnMain { PlaySoundTask(soundId, this@WeaponController, loop, priority)() }

    override fun soundPool(): SoundPool = soundPoolLazy.value as SoundPool

    override fun release() {
        job.cancel()
        jobPool.clear()
        // Sound cleanup runs on the application scope because this scope has just been cancelled.
        WeaponApplication.applicationScope().launch { ReleaseSoundsTask(this@WeaponController)() }
    }

    open suspend fun stopRepeat() {
        pendingJob(101)
    }

    /**
     * Message and job share the same key, so both are cleared together.
     */
    fun pendingJob(what: Int) {
        (handlerLazy.value as SafeHandler).removeMessages(what)
        jobPool[what]?.cancel()
        jobPool.remove(what)
    }

    open suspend fun handleMessage(what: Int) {
        // && binds tighter than ||, so 101 always fires and 102 fires only with a finish sound.
        if (what == 101 || what == 102 && mWeapon.hasFinishSound) {
            fire()
        }
    }

    open suspend fun resetState() {
        runOnMain { ResetTask()() }
    }

    suspend fun playFireSound(loop: Int) {
        fireStreamId = play(fireSoundId, loop = loop)
    }

    suspend fun changeStream(streamId: Int?, value: Int): Any? =
        runOnMain { StreamTask(this@WeaponController, streamId, value)() }

    open fun onRelease() {}

    fun updateProgress(value: Int) {
        // Negative values clamp to 0. For example, updateProgress(-3) stores 0 and reports 0.
        progress = max(0, value)
        onProgressChanged(progress)
    }

    abstract suspend fun releaseOwnSounds()

    abstract suspend fun playShot()
}
