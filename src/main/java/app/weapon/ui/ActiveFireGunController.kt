/*
 * Drives the effects of the actively firing technology gun: a lazily inflated layer holding light,
 * laser, smoke and particle views, plus three value animators over it. playFirstShot starts the
 * weapon and plays the recoil animator with the light set to one pass of frames 0–15. Once
 * shotCount is at least 1, prepareStart loops the light, launches the laser animation on
 * threadProvider, starts the looping laser body sound and, while touching, posts message 103.
 * handleMessage then reposts 103 every half consecutiveInterval until touch ends, and onStopped
 * stops the stream, cancels 103 and fades the layers. The flow shares shotCount, touching,
 * mLightAnimating and laserStreamId.
 */
package app.weapon.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionDialogBuilder
import app.reflect.dp
import app.view.hide
import app.sound.loadSound
import app.sound.play
import app.sound.stopStream
import app.view.mute
import app.view.unmute
import app.weapon.coroutine.WeaponCallbackAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutActiveFireTechnologyGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 主动射击枪（TechnologyGun）的专属控制器。
 * 负责处理该枪的特定动画序列、音效及特有的交互逻辑。
 */
class ActiveFireGunController(
    binding: ActivityWeaponBinding,
    mWeapon: TechnologyGun,
    activity: WeaponActivity,
    firstCallback: WeaponCallbackAdapter,
    secondCallback: WeaponCallbackAdapter
) : TechnologyFireView(binding, mWeapon, activity, firstCallback, secondCallback) {

    // 枪械特有的视图绑定，懒加载
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Inflating the view stub happens once, on the first read of layoutBinding.
        // LazyThreadSafetyMode.NONE does no locking, so that first read is not guarded against
        // other threads.
        LayoutActiveFireTechnologyGunBinding.bind(activeBinding().vsActiveFireTechnologyGun.inflate())
    }

    // 间距与状态位
    private val padding = 16f.dp
    /**
     * Cleared whenever a shot starts. Set by onStopped on its first call when shotCount is 0 or at
     * least 10, so a second stop in a row is skipped until the next start.
     */
    private var mLightAnimating = false
    /**
     * Sound ID of the laser body. It stays -1 until loadSounds runs; it is sent by prepareSounds
     * and played in a loop by prepareStart.
     */
    private var lastStartedSound: Int = -1
    private var lastTransSound: Int = -1
    /**
     * Stream returned by the looping play call. It is stopped before each new loop and again in
     * onStopped, and is -1 before the first loop.
     */
    private var laserStreamId: Int = -1

    // 激光协程的引用
    private var laserJob: Job? = null

    // 特效动画
    val mLaserAnimation: ValueAnimator by lazy { genBeamAnimator() }
    val flashAnimator: ValueAnimator by lazy { genFlashAnimator(mWeapon) }
    private val transAnimator: ValueAnimator by lazy { genTransAnimator(mWeapon) }
    private val mLightAnimatorListener = LightAnimatorListener()

    /**
     * Reading this triggers the lazy inflation above, so release and the listeners also inflate
     * the layer if it was never shown.
     */
    val layoutBinding: LayoutActiveFireTechnologyGunBinding get() = bindingLazy.value

    private val mPrepareSoundsList = ArrayList<Any>()

    /**
     * 依次发送 bulletCount 与激光主体音效的 ID
     */
    override suspend fun prepareSounds() {
        // The values are sent in this order. If loadSounds has not run yet, the second value is
        // -1.
        sendValue(bulletCount)
        sendValue(lastStartedSound)
    }

    /**
     * 释放时重置并清理各动画
     */
    override fun release() {
        // Frames are reset to 0 after the parent's release so the next shot starts both views from
        // their first frame.
        super.release()
        layoutBinding.lavLight.frame = 0
        layoutBinding.lavLaser.frame = 0
        layoutBinding.lavLaser.clearAnimation()
        layoutBinding.lavSmoke.clearAnimation()
        layoutBinding.lavParticle.clearAnimation()
        layoutBinding.lavLight.clearAnimation()
        // Posting defers the cancel to the view's queue until after release returns; the runnable
        // cancels only if the light is still animating by then.
        layoutBinding.lavLight.post(AnimationRunnable())
    }

    /**
     * 生命周期到达 RESUMED 时，根据特效开关显示或隐藏激光层
     */
    override fun onLifecycleChanged(source: LifecycleOwner, targetState: Lifecycle.State) {
        super.onLifecycleChanged(source, targetState)
        // RESUMED is the highest state, so this holds only when the target is exactly RESUMED.
        if (targetState.isAtLeast(Lifecycle.State.RESUMED)) {
            try {
                // This assumes weapon is a TechnologyGun. A failed cast or binding error is only
                // printed, and the layer stays as it was.
                if ((weapon as TechnologyGun).isSilenced()) layoutBinding.unmute()
                else layoutBinding.mute()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 第一枪的特效与动画
     */
    override suspend fun playFirstShot(): Boolean {
        // A shot proceeds only when the controller is released or the laser is idle; otherwise
        // false tells the caller nothing was fired.
        if (isReleased || !layoutBinding.lavLaser.isAnimating) {
            // If startWeapon fails, the method returns before any animation is touched.
            if (!startWeapon()) return false

            if (mLaserAnimation.isRunning) mLaserAnimation.cancel()
            mLightAnimating = false

            // Cancelling first makes the recoil restart from 0 instead of carrying on from its
            // current value.
            if (transAnimator.isRunning) {
                transAnimator.cancel()
            } else {
                Log.d(tag, "active: mGunTransStartAnimation.isRunning false")
            }

            awaitBackground()
            // With repeat count 0 the light plays frames 0–15 once, and the listener hides it at
            // the end. Removing before adding keeps exactly one registration across repeated first
            // shots.
            layoutBinding.lavLight.repeatCount = 0
            layoutBinding.lavLight.setMinAndMaxFrame(0, 15)
            layoutBinding.lavLight.removeAnimatorListener(mLightAnimatorListener)
            layoutBinding.lavLight.addAnimatorListener(mLightAnimatorListener)
            transAnimator.start()

            return true
        }

        return false
    }

    /**
     * 加载音效：在父类基础上加载激光主体音效
     */
    override suspend fun loadSounds() {
        super.loadSounds()
        // Loaded after the parent's sounds; it replaces the -1 default.
        lastStartedSound = loadSound("weaponsound/sci/laser_body.MP3")
    }

    /**
     * 开始连射：启动激光协程与连射消息
     */
    override suspend fun prepareStart() {
        // Same guard as playFirstShot: while the laser is animating and the controller is not
        // released, nothing happens.
        if (!isReleased && layoutBinding.lavLaser.isAnimating) return
        // With no shot counted yet, only the first-shot path runs, so the looping sound and
        // message 103 begin on a later call.
        if (shotCount < 1) {
            playFirstShot()
            return
        }

        if (mLaserAnimation.isRunning) mLaserAnimation.cancel()
        mLightAnimating = false
        // -1 repeats the 16-frame light without end. The hide listener is removed so the looping
        // light stays visible.
        layoutBinding.lavLight.repeatCount = -1
        layoutBinding.lavLight.setMinAndMaxFrame(0, 15)
        layoutBinding.lavLight.removeAnimatorListener(mLightAnimatorListener)
        transAnimator.start()

        // The previous job is cancelled so only one coroutine drives the laser animation.
        laserJob?.cancel()
        laserJob = threadProvider.launch {
            layoutBinding.lavLaser.playAnimation()
        }
        // The shot sound plays once; the laser body sound loops until onStopped stops it.
        refreshCount(1)
        // The old loop is stopped before a new one starts, so loops never overlap. Without auto
        // fire no loop starts, and laserStreamId keeps the id of the stopped stream.
        stopStream(laserStreamId)
        if (weapon.isAutoFireCapable()) laserStreamId = play(lastStartedSound, loop = -1)

        // While touching, cancelling first keeps at most one 103 pending, and the 0 ms delay runs
        // handleMessage next. Otherwise progress shows shotCount - 1, so 3 shots show 2.
        if (touching.get()) {
            cancelPending(103)
            lazyHandler.sendEmptyMessageDelayed(103, 0)
        } else {
            setProgress(shotCount - 1)
        }
    }

    /**
     * 停火收尾：取消连射消息并播放闪光动画
     */
    override suspend fun onStopped() {
        // With shotCount from 1 to 9, super.onStopped always runs. With 0 or 10 and more it runs
        // only on the first call since the last start: at 12 shots the first call sets the flag,
        // and a second call logs and skips the rest.
        stopEffects()
        var continueProcess = true
        if (1 <= shotCount && shotCount < 10) {
            super.onStopped()
        } else {
            if (!mLightAnimating) {
                mLightAnimating = true
                super.onStopped()
            } else {
                continueProcess = false
                Log.d(tag, "cancelConsecutive: 3")
            }
        }

        if (continueProcess) {
            cancelPending(103)
            stopStream(laserStreamId)

            // The check keeps repeated stops from restarting the 400 ms fade.
            if (!flashAnimator.isRunning) {
                flashAnimator.start()
            }
        }

    }

    /**
     * 消息分发
     * 核心：自定义连射逻辑
     */
    override suspend fun handleMessage(what: Int) {
        if (103 == what) {
            if (touching.get()) {
                var continueProcess = true
                // With no shot counted, the loop ends through onStopped and 103 is not reposted.
                if (shotCount < 1) {
                    continueProcess = false
                    onStopped()
                }

                if (continueProcess) {
                    setProgress(shotCount - 1)

                    if ((weapon as TechnologyGun).isStunCapable()) {
                        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                            // 6.0 以下需要相机权限才能使用闪光灯
                            val hasFlash = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                true
                            } else {
                                PermissionDialogBuilder.isGranted(context, Manifest.permission.CAMERA)
                            }
                            if (hasFlash) {
                                getHelper().turnOn()
                            }
                        }
                    }

                    isReleased
                    // Long division truncates: an interval of 201 ms gives 100 ms between 103
                    // messages.
                    val interval = ((weapon as TechnologyGun).consecutiveInterval / 2).toLong()
                    cancelPending(103)
                    lazyHandler.sendEmptyMessageDelayed(103, interval)
                }
            } else {
                // When touch has ended, dropping the pending message ends the loop.
                cancelPending(103)
            }
        } else {
            super.handleMessage(what)
        }
    }

    /**
     * The beam: the laser layer stays lit for one consecutive interval while the animator runs.
     */
    private fun genBeamAnimator(): ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        // For one consecutiveInterval, each update holds the laser fully opaque.
        duration = mWeapon.consecutiveInterval
        addUpdateListener { layoutBinding.lavLaser.alpha = 1f }
    }

    /**
     * The flash at the end of a burst: light, smoke and laser fade out over 400 ms.
     */
    private fun genFlashAnimator(weapon: TechnologyGun): ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        // Particles are not faded here; only light, smoke and laser go from 1 to 0.
        duration = 400L
        addUpdateListener {
            val alpha = it.animatedValue as Float
            layoutBinding.lavLight.alpha = alpha
            layoutBinding.lavSmoke.alpha = alpha
            layoutBinding.lavLaser.alpha = alpha
        }
    }

    /**
     * The recoil at the start of a shot: the gun drops by padding while the effect layers fade in,
     * over half the weapon's interval.
     */
    private fun genTransAnimator(weapon: TechnologyGun): ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        // With a 200 ms interval, the gun slides from 0 to padding (16 dp) over 100 ms while the
        // three layers go from alpha 0 to 1.
        duration = weapon.consecutiveInterval / 2
        addListener(AnimationListener(this@ActiveFireGunController, weapon, 0))
        addUpdateListener {
            val f = it.animatedValue as Float
            gunParent.translationY = padding * f
            layoutBinding.lavLight.alpha = f
            layoutBinding.lavSmoke.alpha = f
            layoutBinding.lavLaser.alpha = f
        }
    }

    // ==========================================
    // Inner Classes
    // ==========================================

    /**
     * 释放后停止光效动画
     */
    private inner class AnimationRunnable : Runnable {
        override fun run() {
            // This check means a light that has already stopped is left as it is.
            if (layoutBinding.lavLight.isAnimating) {
                layoutBinding.lavLight.cancelAnimation()
            }
        }
    }

    /**
     * 光效动画结束或取消时隐藏光效视图
     */
    private inner class LightAnimatorListener : AnimatorListenerAdapter() {
        /**
         * The listener is attached only on the first-shot path, so only the single-pass light is
         * hidden by it.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            layoutBinding.lavLight.hide()
        }

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            layoutBinding.lavLight.hide()
        }
    }
}
