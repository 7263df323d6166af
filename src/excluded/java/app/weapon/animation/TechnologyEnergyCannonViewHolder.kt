/*
 * Drives an energy cannon whose firing animation needs bitmaps built in the background before it
 * can play. The constructor shows a spinning loading indicator and starts a coroutine on
 * Dispatchers.Default. That coroutine picks a color pair, loads the bitmaps and builds a
 * FrameAnimationController, then on the main thread marks the controller running and hides the
 * indicator. Until then frameAnimator is null, so fire and startAutoFire do nothing. Single shots
 * go through the base fire and bursts through fireShot, and both then set the controller's state
 * and call start(). release2 cancels loading and frees the bitmaps.
 */
package app.weapon.animation

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutActiveFireTechnologyEnergyCannonBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import frame.animation.FrameAnimationController
import app.analytics.AnalyticsLogger
import app.frame.animation.FrameAnimationUtil
import app.frame.animation.dpToPx
import app.permission.PermissionUtils
import app.util.hide
import app.util.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TechnologyEnergyCannonViewHolder(
    activityWeaponMotionBinding: ActivityWeaponBinding,
    mWeapon: TechnologyGun,
    owner: LifecycleOwner?,
    updateBulletCount: (Int) -> Unit,
    requestReloadBullets: (BulletReloadRequest) -> Unit,
    mActivity: BaseActivity<*>
) : ActiveFireWidthBinder(
    activityWeaponMotionBinding,
    mWeapon,
    owner,
    updateBulletCount,
    requestReloadBullets
) {

    /**
     * Stays null until the background load finishes, and release2 marks it stopped; both cases
     * make fire and startAutoFire refuse to shoot.
     */
    private var frameAnimator: FrameAnimationController? = null

    private val activity: BaseActivity<*>

    private var bitmaps: List<Bitmap?>? = null

    /**
     * Inflating the ViewStub replaces it in the layout, so this works once per layout. The cast
     * throws if viewBinding is not a LayoutGunShootActiveBinding.
     */
    private val binding: LayoutActiveFireTechnologyEnergyCannonBinding =
        LayoutActiveFireTechnologyEnergyCannonBinding.bind((viewBinding as LayoutGunShootActiveBinding).vsActiveFireTechnologyEnergyCannon.inflate())

    private var startColor: String = ""
    private var endColor: String = ""

    /**
     * Built on first use in init. It makes one full turn of ivProgress over 1000 ms while loading,
     * and is cancelled on the main thread once loading ends.
     */
    private val rotateAnimator by lazy {
        ObjectAnimator.ofFloat(activityWeaponMotionBinding.ivProgress, "rotation", 0f, 360f).apply {
            duration = 1000
            addListener(ProgressRotateListener(this))
        }
    }

    /**
     * Runs 0 → 16 dp → 0 over half of consecutiveInterval, e.g. 500 gives 250 ms, and feeds each
     * value to GunPicTranslateListener.
     */
    private val pulseAnimator =
        ValueAnimator.ofFloat(0f, 16f.dpToPx(), 0f).apply {
            duration = mWeapon.consecutiveInterval / 2
            addUpdateListener(GunPicTranslateListener(activityWeaponMotionBinding))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                }
            })
        }

    private var startTime = 0L

    /**
     * Created in init and cancelled and cleared in release2, which stops the loading coroutine at
     * its next cancellation point.
     */
    private var scope: CoroutineScope? = null

    init {
        this.activity = mActivity
        activityWeaponMotionBinding.viewBack.setOnClickListener(ViewBackClickListener(this))

        // 显示遮罩和进度条
        if (activityWeaponMotionBinding.groupLoadingEnergy.visibility != View.VISIBLE) {
            activityWeaponMotionBinding.groupLoadingEnergy.visibility = View.VISIBLE
        }
        // 开始旋转动画
        rotateAnimator.start()
        startTime = System.currentTimeMillis()

        scope = CoroutineScope(Dispatchers.Default)
        scope?.launch {
            // Exactly two weapon ids get the first color pair; every other id gets the second.
            startColor =
                if (mWeapon.id == R.string.weapon_name_science_auto9 || mWeapon.id == R.string.weapon_name_science_energy_cannon2) {
                    "FF4C25"
                } else {
                    "482BFF"
                }

            endColor =
                if (mWeapon.id == R.string.weapon_name_science_auto9 || mWeapon.id == R.string.weapon_name_science_energy_cannon2) {
                    "FFF7AB"
                } else {
                    "FEFEFF"
                }

            bitmaps = FrameAnimationUtil.loadSynthesisBitmaps(this@TechnologyEnergyCannonViewHolder.activity, startColor, endColor)
            // release2 may cancel the scope during the load, before bitmaps is assigned, and so
            // find nothing to recycle. In that case the new bitmaps are recycled here and no
            // controller is built.
            if (!isActive) {
                bitmaps?.forEach { bitmap -> bitmap?.recycle() }
                return@launch
            }

            // 初始化帧动画控制器
            frameAnimator = FrameAnimationController(
                this@TechnologyEnergyCannonViewHolder.activity as AppCompatActivity,
                binding.ivEnergyCannon,
                (this@TechnologyEnergyCannonViewHolder.activity as AppCompatActivity).resources.obtainTypedArray(R.array.down_frame_array)
                    .run {
                        // Turns R.array.down_frame_array into resource ids, with -1 for an entry
                        // that has none, and recycles the TypedArray before returning the array.
                        // The controller also gets consecutiveInterval / 25 as an Int, e.g. 500 /
                        // 25 = 20.
                        val array = IntArray(length())
                        for (i in 0 until length()) {
                            array[i] = getResourceId(i, -1)
                        }
                        recycle()
                        array
                    },
                (weapon.consecutiveInterval / 25).toInt(),
                0,
                "4F53FF",
                bitmaps!!.toTypedArray()
            ).apply {
                listener = EnergyCannonFrameListener(this@TechnologyEnergyCannonViewHolder, binding.ivEnergyCannon)
            }

            // View and flag changes run on the main thread. From here startTime holds elapsed
            // time, not a timestamp: 1234 ms becomes 1234 / 100 * 100 = 1200.
            withContext(Dispatchers.Main) {
                // 加载耗时，取整到 100 毫秒
                startTime = (System.currentTimeMillis() - startTime) / 100 * 100
                // The load time is logged only while the application's isReady is false, and the
                // flag is then set so later loads skip it. A null instance skips both.
                WeaponApplication.instance.get()?.let {
                    if (!it.isReady) {
                        AnalyticsLogger.shortLog("energy_time", startTime.toString())
                        it.isReady = true
                    }
                }

                // 确保frameAnimator不为null再调用其方法
                frameAnimator?.let {
                    it.isRunning = true
                    it.isStopped = false
                }
                binding.ivEnergyCannon.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                rotateAnimator.cancel()
                // 隐藏遮罩和进度条
                activityWeaponMotionBinding.groupLoadingEnergy.visibility = View.GONE
            }
        }
    }

    /**
     * Loading is cancelled first, so the coroutine stops at its isActive check or on entering
     * withContext. Marking the controller stopped makes fire and startAutoFire refuse. The image
     * view is cleared before the bitmaps are recycled, since drawing a recycled bitmap throws.
     */
    override fun release2() {
        super.release2()
        scope?.cancel()
        scope = null

        frameAnimator?.let {
            it.isRunning = false
            it.isStopped = true
            it.imageView.setImageDrawable(null)
        }
        bitmaps?.forEach { bitmap ->
            bitmap?.recycle()
        }
        binding.ivEnergyCannon.setImageResource(0)
    }

    /**
     * Only a move to RESUMED touches the cannon layout. It is shown when weapon.isAnimationEnabled
     * is true and hidden otherwise.
     */
    override fun onStateChanged(source: LifecycleOwner, targetState: Lifecycle.State) {
        super.onStateChanged(source, targetState)
        if (targetState == Lifecycle.State.RESUMED) {
            if (weapon.isAnimationEnabled) {
                binding.root.show()
            } else {
                binding.root.hide()
            }
        }
    }

    /**
     * Returns false while the controller is null or stopped. Otherwise the base fire decides, and
     * only a successful shot sets state 1 and starts the animation.
     */
    override fun fire(): Boolean {
        return frameAnimator?.run {
            if (isStopped) {
                return@run false
            }
            super.fire().also { success ->
                if (success) {
                    // 单发
                    state = 1
                    start()
                }
            }
        } ?: false
    }

    override fun startAutoFire() {
        // Returns early when the controller is null, or when it is not running and isStopped is
        // true. After release2, for example, auto fire does nothing.
        if (frameAnimator?.isRunning != true && frameAnimator?.isStopped != false) {
            return
        }

        fireShot().let {
            if (!it) {
                return
            }

            frameAnimator!!.run {
                // 连发
                state = 3
                start()
            }
        }
    }

    override fun stopAutoFire() {
        super.stopAutoFire()
        frameAnimator?.let { it.stop(it.frameCount) }
    }

    /**
     * Spends one bullet and returns true, e.g. a bulletCount of 3 becomes 2. At 0 it plays the
     * empty sound, sets the count to 0, stops base auto fire and the frame animation, and returns
     * false.
     */
    private fun fireShot(): Boolean {
        if (bulletCount < 1) {
            // 空枪
            playOnce(emptySoundId)
            setBulletCount(0)
            super.stopAutoFire()
            frameAnimator!!.stop(frameAnimator!!.frameCount)
            return false
        }

        setBulletCount(bulletCount - 1)
        playOnce(fireSoundId)
        vibrateShot()

        // ScreenFlashRunnable2 runs a third of consecutiveInterval after the flash is shown, e.g.
        // 600 gives 200 ms.
        if (weapon.isFlashEnabled) {
            binding2.viewScreenFlash.show()
            handler.postDelayed(
                ScreenFlashRunnable2(this),
                weapon.consecutiveInterval / 3
            )
        }

        // The torch fires only for tracer weapons on a device with a camera flash. Below API 23
        // (M) it also needs the camera permission.
        if (weapon.isTracerEnabled && context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || PermissionUtils.hasPermission(
                context, Manifest.permission.CAMERA
            ))
        ) {
            getVibratorHelper().setTorch()
        }

        return true
    }
}
