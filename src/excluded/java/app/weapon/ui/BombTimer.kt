package app.weapon.ui

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.notification.FlashBase
import app.ui.PermissionDialogBuilder
import app.ui.invisible
import app.ui.show
import app.ui.startPlayback
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.launch

class BombTimer(activity: WeaponActivity, binding: ActivityWeaponBinding, bomb: Bomb, host: WeaponActivity, onStart: H5.k_2, onEnd: H5.k_2): BombControlBase(activity, binding, bomb, host, onStart, onEnd) {

    override suspend fun prepareSounds() {
        runCountdownTicks()
    }

    override fun onReset2() {
        // Passing null clears the listeners on all four views.
        listOf(binding.faivBoom, layoutActionBinding.ivTimer, layoutActionBinding.layoutClickCover, binding.ivFaivBoomClose).forEach { bindClick(it, null) }
        layoutActionBinding.ivTimer.show()
        binding.faivBoom.isEnabled = false
        binding.faivBoom.isClickable = false
    }

    override suspend fun updateDisplay() {
        // The countdown restarts at 5000 ms on every display update.
        countdownMillis = 5000L
        layoutActionBinding.ivTimer.isSelected = false
        stopCountdown()
        layoutActionBinding.groupDelay.invisible()
    }

    /**
     * Guard order matters: already armed, a pending detonation (groupFaivBoom visible) or an empty
     * count all return false before anything is armed.
     */
    private suspend fun runBombTimer(): Boolean {
        onReset()
        if (isArmed) {
            return false
        }
        if (binding.groupFaivBoom.visibility == View.VISIBLE) {
            return false
        }
        // With nothing left, it plays the empty-state playback and zeroes the progress instead of
        // arming.
        if (remainingCount < 1) {
            startPlayback(this, bulletCount)
            setProgress(0)
            return false
        }
        // Set before any effect starts, so a second call during the sequence stops at the isArmed
        // check.
        isArmed = true

        binding.faivBoom.isEnabled = true
        binding.faivBoom.isClickable = true
        runBlinkSequence()
        refreshCount(2)
        awaitBackground()
        if (bomb.isSuppressorAvailable) {
            scope.launch {
                val screenFlash = ScreenFlashCoroutine(this@BombTimer)
                screenFlash.run()
            }
        }
        // 有闪光灯时：API 23 及以上直接闪烁，更低版本先检查相机权限
        if (bomb.isStunCapable && context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) &&
            (Build.VERSION.SDK_INT >= 23 || PermissionDialogBuilder.hasPermission(context, Manifest.permission.CAMERA))) {
            FlashBase.blink(flashHost, 3)
        }
        // Only these three names drive the frame animation and lock; detonable ones also show
        // groupFaivBoom, which makes later calls return false at the visibility check.
        if (bomb.nameId in listOf<Int>(R.string.bullet_real_he, R.string.bullet_holy_he, R.string.bullet_zombie_he)) {
            binding.faivBoom.setOnEndCallBack(listener)
            binding.faivBoom.run { isAnimating = true; currentFrameIndex = 0; refreshFrame() }
            lock.value.start()
            if (bomb.isBombDetonable) {
                binding.groupFaivBoom.visibility = View.VISIBLE
            }
        }
        // Reached only after arming succeeds, so state 1002 follows every true result.
        updateState(1002)
        return true
    }

    override suspend fun playFirstShot(): Boolean {
        return runBombTimer()
    }

    /**
     * The three values go out in order: warmup, then the second flash, then the third.
     */
    protected suspend fun runCountdownTicks() {
        sendValue(warmupTime)
        sendValue(secondFlashTime)
        sendValue(thirdFlashTime)
    }

    override fun onClickView(view: View) {
        super.onClickView(view)
        when (view) {
            layoutActionBinding.ivTimer -> {
                // Tapping the timer does nothing once the count is used up.
                if (remainingCount < 1) return
                scope.launch {
                    val exitCleanup = ExitCleanupCoroutine(this@BombTimer)
                    exitCleanup.run()
                }
            }
            layoutActionBinding.layoutClickCover -> {
                val message = context.getString(2131820693)
                val application = WeaponApplication.instance()
                // 按系统深色模式和版本选择文字/背景颜色
                val toast = if (p5.e.g && Build.VERSION.SDK_INT >= 29) {
                    if ((application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                        p5.e.a(application, message, ContextCompat.getColor(application, p5.a_2.defaultTextColor),
                            ContextCompat.getColor(application, p5.a_2.normalColor))
                    } else {
                        p5.e.a(application, message, ContextCompat.getColor(application, p5.a_2.normalColor),
                            ContextCompat.getColor(application, p5.a_2.defaultTextColor))
                    }
                } else if (Build.VERSION.SDK_INT >= 27) {
                    p5.e.a(application, message, ContextCompat.getColor(application, p5.a_2.defaultTextColor),
                        ContextCompat.getColor(application, p5.a_2.normalColor))
                } else {
                    p5.e.a(application, message, ContextCompat.getColor(application, p5.a_2.normalColor),
                        ContextCompat.getColor(application, p5.a_2.defaultTextColor))
                }
                toast.show()
            }
        }
    }

    override fun release() {
        super.release()
        // The lock is cancelled after the base release, which also covers a bomb whose lock never
        // started.
        lock.value.cancel()
    }

    override val timerText get() = layoutActionBinding.tvTimer
    override fun createControlBinding(): ViewBinding = LayoutWeaponActivityActionBinding.bind(binding.root)

    /**
     * Works only while createControlBinding supplies this binding type; any other type fails the
     * cast.
     */
    protected val layoutActionBinding get() = controlBinding as LayoutWeaponActivityActionBinding
}
