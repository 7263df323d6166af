package app.weapon.ui

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.common.FlashHelper
import app.common.TimeFormatter
import app.common.WeaponLists
import app.coroutine.withIO
import app.coroutine.withMain
import app.permission.PermissionHelper
import app.player.getPlayerHolder
import app.sound.playSound
import app.sound.stopSound
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Shared bomb controls: round use, countdown task 1002, flash/vibration effects and sound streams.
 * Subclasses supply the control binding, its view setup and the timer text view.
 */
abstract class BombControlBase(
    val activity: WeaponActivity,
    binding: ActivityWeaponBinding,
    mWeapon: Bomb,
    context: WeaponActivity,
    firstCallback: (Any?) -> Unit,
    secondCallback: (Any?) -> Unit,
) : PositionState(binding, mWeapon, context, firstCallback, secondCallback) {
    val actionBinding: LayoutWeaponActivityActionBinding =
        LayoutWeaponActivityActionBinding.bind(binding.root)

    var warmupTime = -1
    var firstFlashTime = -1
    var secondFlashTime = -1
    var secondFlashDelay = -1
    var thirdFlashTime = -1
    var finalFlashTime = -1
    var endFlashTime = -1

    var totalDuration = 5000L

    var warmupDelay = 5000L

    var modeOn = false

    var applyMode = false

    var isFiring = false

    var ackSent = false

    /**
     * Posted callback that re-enables the boom button only if firing has not started since it was
     * posted.
     */
    val enableBoomRunnable = Runnable {
        if (!isFiring) binding.faivBoom.isEnabled = true
    }

    val rootView by lazy(LazyThreadSafetyMode.NONE) { binding.root }

    lateinit var mControlBinding: ViewBinding
        private set

    init {
        // createControlBinding is an override called from this constructor, so it runs before the
        // subclass's own property initializers.
        mControlBinding = createControlBinding()
        // Deferred with post so initControlView runs after construction, once subclass fields are
        // set.
        mControlBinding.root.post { initControlView() }
    }

    /**
     * Returns true when at least one round remains and effects were started; otherwise plays
     * soundId, shows the full duration and returns false.
     */
    open suspend fun fire(): Boolean {
        ackSent = false
        prepareFire()
        if (remainCount >= 1) {
            scope.launch { playWarmup() }
            val weapon: Weapon = mWeapon as Bomb
            // Vibration sound is skipped for no-shake weapons and for these two ids, which also
            // never blink the flash.
            if (!WeaponLists.noShakeIds.contains(weapon.nameResId) && weapon.isVibrate &&
                weapon.nameResId != 2131821083 && weapon.nameResId != 2131821076
            ) {
                scope.launch { playSecondFlash() }
            }
            if (weapon.isFlash) {
                // The flash needs the camera flash feature; below API 23 the camera permission is checked too.
                var hasFlash = true
                if (context.packageManager.hasSystemFeature("android.hardware.camera.flash")) {
                    if (Build.VERSION.SDK_INT < 23) {
                        hasFlash = PermissionHelper.isGranted(context, "android.permission.CAMERA")
                    }
                } else {
                    hasFlash = false
                }
                if (hasFlash && weapon.nameResId != 2131821076 && weapon.nameResId != 2131821083) {
                    FlashHelper.blink(flashTarget(), 3)
                }
            }
            return true
        }
        // No rounds left: stop the previous stream before starting the new one so only one plays.
        stopSound(streamId)
        streamId = playSound(soundId)
        withMain { timerTextView?.text = formatTime(totalDuration) }
        return false
    }

    open suspend fun resetCountdown() {
        activity.effectController.stop()
        isFiring = false
        // Countdown restarts from warmupDelay (5000 ms unless changed).
        totalDuration = warmupDelay
        val textView = timerTextView
        if (textView != null) {
            textView.text = withIO { formatTime(totalDuration) }
        }
        restartTimer()
    }

    fun launchIfIdle() {
        if (!modeOn && remainCount >= 1) {
            scope.launch { fire() }
        }
    }

    override suspend fun releaseSounds() {
        unloadSound(warmupTime)
        unloadSound(secondFlashTime)
        unloadSound(thirdFlashTime)
        unloadSound(finalFlashTime)
        unloadSound(endFlashTime)
    }

    open fun resetState() {
        isFiring = false
        modeOn = false
        binding.viewClick2.isEnabled = true
        // Consumes one round.
        updateCount(remainCount - 1)
    }

    open suspend fun onCountdownTask() {
        withMain { hideBoomButton() }
    }

    fun formatTime(ms: Long): String = TimeFormatter.format(4, isCustomBomb(), ms)

    open fun hideBoomButton() {
        binding.faivBoom.apply { isEnabled = false; isClickable = false }
        binding.groupFaivBoom.visibility = View.GONE
    }

    fun isCustomBomb(): Boolean {
        val kind = (mWeapon as Bomb).kind
        // The three excluded kinds always give false; only the seven listed kinds give true.
        return kind != context.getString(2131821263) &&
            kind != context.getString(2131821268) &&
            kind != context.getString(2131821271) &&
            (kind == context.getString(2131821273) ||
                kind == context.getString(2131821265) ||
                kind == context.getString(2131821266) ||
                kind == context.getString(2131821272) ||
                kind == context.getString(2131821274) ||
                kind == context.getString(2131821269) ||
                kind == context.getString(2131821264))
    }

    open fun launchCountdown(auto: Boolean) {
        scope.launch { if (auto) playWarmup() else stopWarmupAndSecondFlash() }
    }

    suspend fun playFinalFlash() {
        playSound(finalFlashTime)
    }

    suspend fun playWarmup() {
        // Stream id kept in firstFlashTime so stopWarmupAndSecondFlash can stop it.
        firstFlashTime = playSound(warmupTime)
    }

    suspend fun playThirdFlash() {
        playSound(thirdFlashTime)
    }

    suspend fun playSecondFlash() {
        // Stream id kept in secondFlashDelay for stopWarmupAndSecondFlash.
        secondFlashDelay = playSound(secondFlashTime, -1)
    }

    suspend fun stopWarmupAndSecondFlash() {
        stopSound(firstFlashTime)
        stopSound(secondFlashDelay)
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onDestroy() {
        super.onDestroy()
        val holder = getPlayerHolder(context)
        holder.isPlaying = false
        holder.isLooping = false
        holder.currentPath = null
        holder.completionListener = null
        holder.isIdle = true
        holder.player?.release()
        holder.player = null
        // Launched in GlobalScope rather than scope, so the release runs independently of this
        // control's scope.
        GlobalScope.launch { releaseSounds() }
    }

    override fun onClickView(view: View) {
        if (view == binding.viewClick2 || view == binding.faivBoom || view == binding.ivFaivBoomClose) {
            // Clicks are ignored while firing.
            if (isFiring) return
            hideBoomButton()
        }
    }

    // Task id 1002 is the countdown task.
    final override suspend fun runTask(id: Int) {
        if (id == 1002) {
            onCountdownTask()
        } else {
            super.runTask(id)
        }
    }

    override suspend fun loadSounds() {
        withIO { super.loadSounds() }
    }

    final override fun restartTimer() {
        // Cancelling first keeps a single countdown task running; applyMode is cleared for the new
        // run.
        cancelTask(1002)
        applyMode = false
        scope.launch { runTask(1002) }
    }

    abstract fun initControlView()

    abstract val timerTextView: TextView?

    abstract fun createControlBinding(): ViewBinding
}
