package app.weapon.ui

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import android.animation.ObjectAnimator
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import app.permission.PermissionDialogBuilder
import app.sound.play
import app.sound.stopStream
import app.view.invisible
import app.view.show
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.launch

class BombTimer(activity: WeaponActivity, binding: ActivityWeaponBinding, bomb: Bomb, host: WeaponActivity, onStart: (Any?) -> Unit, onEnd: (Any?) -> Unit): BombControlBase(activity, binding, bomb, host, onStart, onEnd) {

    /** Set from the throw until the explosion is over; a second throw waits for it. */
    var isArmed = false

    /** The explosion's background fades in while the explosion frames run. */
    val lock: Lazy<ObjectAnimator> = lazy(LazyThreadSafetyMode.NONE, BoomAnimatorFactory(binding, 0))

    /** The explosion frames have ended: the round is used and the grenade can be thrown again. */
    val listener: () -> Unit = {
        scope.launch {
            resetState()
            isArmed = false
        }
    }

    val bomb: Bomb get() = mWeapon as Bomb
    val flashHost get() = flashHelper
    val remainingCount: Int get() = progress

    /** The delay before the explosion, set with the timer dialog (ms). */
    var timeoutMillis: Long
        get() = totalDuration
        set(value) {
            totalDuration = value
        }
    var countdownMillis: Long
        get() = totalDuration
        set(value) {
            totalDuration = value
        }

    /** Runs the countdown task (1002) now. */
    fun updateState(id: Int) = restartTimer()

    fun stopCountdown() {
        pendingJob(1002)
        isPendingStart = false
    }

    /** Stops the previous throw's warm-up sounds. */
    suspend fun onReset() = stopWarmupAndSecondFlash()

    /** The warm-up sound of a throw. */
    suspend fun runBlinkSequence() = playWarmup()

    /** Starts the countdown of the delay that was set (at 0 the grenade goes off at once). */
    suspend fun runDeferredCheck() = spineDelay(this, false)

    /** After the timed explosion the timer mode ends: the display goes back to 5000 ms. */
    override suspend fun onTimeUp() {
        super.onTimeUp()
        updateDisplay()
    }

    /** A null action routes the view's clicks to onClickView. */
    private fun bindClick(view: android.view.View, action: android.view.View.OnClickListener?) =
        view.setOnClickListener(action ?: this)

    /** The countdown task: once the explosion frames are not running, the throw is over. */
    override suspend fun onCountdownTask() {
        super.onCountdownTask()
        if (isArmed && !binding.faivBoom.isAnimating) listener()
    }

    companion object {
        /** Removes the notification a time bomb posted for this weapon. */
        fun cancel(weapon: Weapon) {
            NotificationManagerCompat.from(WeaponApplication.instance).cancel(weapon.nameId)
        }
    }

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

    suspend fun updateDisplay() {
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
            stopStream(emptyStreamId)
            emptyStreamId = play(emptySoundId)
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
        if (bomb.isSuppressorAvailable()) {
            scope.launch {
                screenFlash()
            }
        }
        // 有闪光灯时：API 23 及以上直接闪烁，更低版本先检查相机权限
        if (bomb.isStunCapable() && context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) &&
            (Build.VERSION.SDK_INT >= 23 || PermissionDialogBuilder.hasPermission(context, Manifest.permission.CAMERA))) {
            flashHost.turnOn()
        }
        // Only these three names drive the frame animation and lock; detonable ones also show
        // groupFaivBoom, which makes later calls return false at the visibility check.
        if (bomb.nameId in listOf<Int>(R.string.bullet_real_he, R.string.bullet_holy_he, R.string.bullet_zombie_he)) {
            binding.faivBoom.onEndCallBack = listener
            binding.faivBoom.run { isAnimating = true; currentFrameIndex = 0; refreshFrame() }
            lock.value.start()
            if (bomb.isBombDetonable()) {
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
                    exitCleanup()
                }
            }
            layoutActionBinding.layoutClickCover -> {
                val message = context.getString(2131820693)
                val application = WeaponApplication.instance
                // Shown as a plain toast (the coloured toast library is not part of this build).
                val toast = Toast.makeText(application, message, Toast.LENGTH_SHORT)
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

    override fun getTimerText(): TextView? = layoutActionBinding.tvTimer
    override fun createControlBinding(): ViewBinding = LayoutWeaponActivityActionBinding.bind(binding.root)

    /**
     * Works only while createControlBinding supplies this binding type; any other type fails the
     * cast.
     */
    val layoutActionBinding get() = controlBinding as LayoutWeaponActivityActionBinding
}
