package app.weapon.ui

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.notification.formatTime
import app.common.WeaponLists
import app.coroutine.CoroutineDispatch.withIO
import app.coroutine.CoroutineDispatch.withMain
import app.permission.PermissionDialogBuilder
import app.player.getPlayerHolder
import app.sound.play
import app.sound.stopStream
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
    activity: WeaponActivity,
    binding: ActivityWeaponBinding,
    mWeapon: Bomb,
    context: WeaponActivity,
    firstCallback: (Any?) -> Unit,
    secondCallback: (Any?) -> Unit,
) : WeaponController(binding, mWeapon, context, firstCallback, secondCallback) {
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

    var ackSent = false

    /** Set once the bomb has gone off; the next start waits until the effects are reset. */
    var isFinished = false

    /** Set while a start waits for the countdown. */
    var isPendingStart = false

    /**
     * Posted callback that re-enables the boom button only if firing has not started since it was
     * posted.
     */
    val enableBoomRunnable = Runnable {
        if (!isFiring) binding.faivBoom.isEnabled = true
    }

    val rootView by lazy(LazyThreadSafetyMode.NONE) { binding.root }

    /** Made on first use, after construction, so createControlBinding sees the subclass's fields. */
    val controlBinding: ViewBinding by lazy(LazyThreadSafetyMode.NONE) { createControlBinding() }

    /** The time chosen for this bomb (ms); a countdown starts from it. */
    var defaultTimeoutMillis: Long
        get() = warmupDelay
        set(value) {
            warmupDelay = value
        }

    /** Time left of the countdown (ms). */
    val remainingMillis: Long get() = totalDuration
    val remainingSeconds: Long get() = totalDuration / 1000

    /** Set once the fast beep has played in the running countdown. */
    var fastBeepPlayed = false

    init {
        loadStartValue()
        // Deferred with post so onReset2 runs after construction, once subclass fields are
        // set.
        binding.root.post { onReset2(); updateTimerView() }
    }

    /** The time chosen last for this bomb, kept under "<name>_TIME_DELAY" (SaveDelayCoroutine); 5000 ms when none. */
    fun loadStartValue() {
        defaultTimeoutMillis = context.getSharedPreferences(context.packageName, 0).getLong(weapon.name + "_TIME_DELAY", 5000L)
        totalDuration = defaultTimeoutMillis
    }

    /**
     * Returns true when at least one round remains and effects were started; otherwise plays
     * soundId, shows the full duration and returns false.
     */
    open suspend fun fire(): Boolean {
        ackSent = false
        launchPreShot()
        if (progress >= 1) {
            scope.launch { playWarmup() }
            val weapon: Weapon = mWeapon as Bomb
            // Vibration sound is skipped for no-shake weapons and for these two ids, which also
            // never blink the flash.
            if (!WeaponLists.noShakeIds.contains(weapon.nameId) && weapon.isLightSaberCapable() &&
                weapon.nameId != 2131821083 && weapon.nameId != 2131821076
            ) {
                scope.launch { playSecondFlash() }
            }
            if (weapon.isStunCapable()) {
                // The flash needs the camera flash feature; below API 23 the camera permission is checked too.
                var hasFlash = true
                if (context.packageManager.hasSystemFeature("android.hardware.camera.flash")) {
                    if (Build.VERSION.SDK_INT < 23) {
                        hasFlash = PermissionDialogBuilder.hasPermission(context, "android.permission.CAMERA")
                    }
                } else {
                    hasFlash = false
                }
                if (hasFlash && weapon.nameId != 2131821076 && weapon.nameId != 2131821083) {
                    flashHelper.turnOn()
                }
            }
            return true
        }
        // No rounds left: stop the previous stream before starting the new one so only one plays.
        stopStream(emptyStreamId)
        emptyStreamId = play(emptySoundId)
        withMain { getTimerText()?.text = formatTime(totalDuration) }
        return false
    }

    open suspend fun resetCountdown() {
        flashHelper.turnOff()
        isFiring = false
        // Countdown restarts from warmupDelay (5000 ms unless changed).
        totalDuration = warmupDelay
        val textView = getTimerText()
        if (textView != null) {
            textView.text = withIO { formatTime(totalDuration) }
        }
        restartTimer()
    }

    /** A bomb's shot is its fire sequence. */
    override suspend fun playFirstShot(): Boolean = fire()

    /** Turns the camera flash on or off. */
    fun applyFlashState(on: Boolean) {
        if (on) flashHelper.turnOn() else flashHelper.turnOff()
    }

    fun launchIfIdle() {
        if (!modeOn && progress >= 1) {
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

    override suspend fun resetState() {
        isFiring = false
        modeOn = false
        binding.viewClick2.isEnabled = true
        // Consumes one round.
        updateProgress(progress - 1)
    }

    open suspend fun onCountdownTask() {
        // A started countdown (spineDelay) ticks; otherwise the task closes the explosion.
        if (isPendingStart) countdownTick() else withMain { hideBoomButton() }
    }

    /**
     * One step of a started countdown: the time goes down and shows, each whole second beeps (the
     * fast beep once from 3 s on); at zero the bomb goes off and the chosen time shows again.
     */
    private suspend fun countdownTick() {
        val step = if (isCustomBomb()) 100L else 1000L
        if (totalDuration > 0L) totalDuration = maxOf(0L, totalDuration - step)
        updateTimerView()
        if (totalDuration <= 0L) {
            isPendingStart = false
            isFinished = false
            fastBeepPlayed = false
            onTimeUp()
            // The countdown sounds stop after the explosion's own sounds have started.
            launchCountdown(false)
            totalDuration = warmupDelay
            updateTimerView()
        } else {
            if (totalDuration % 1000L == 0L) {
                if (totalDuration > 3000L) {
                    play(warmupTime)
                } else if (!fastBeepPlayed) {
                    fastBeepPlayed = true
                    play(secondFlashTime)
                }
            }
            pendingJob(1002)
            lazyHandler.sendEmptyMessageDelayed(1002, step)
        }
    }

    /** The countdown has reached zero: the bomb goes off. */
    open suspend fun onTimeUp() {
        playFirstShot()
    }

    /** Shows the time left on the timer. */
    open fun updateTimerView() {
        getTimerText()?.text = formatTime(totalDuration)
    }

    /** Stop button: the countdown stops; reset shows the chosen time, otherwise it can resume where it stopped. */
    open fun stopTimer(reset: Boolean) {
        scope.launch { TextRefreshCoroutine(this@BombControlBase, reset).run() }
    }

    fun formatTime(ms: Long): String = formatTime(ms, isCustomBomb())

    open fun hideBoomButton() {
        binding.faivBoom.apply { isEnabled = false; isClickable = false }
        binding.groupFaivBoom.visibility = View.GONE
    }

    fun isCustomBomb(): Boolean {
        val kind = (mWeapon as Bomb).name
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
        play(finalFlashTime)
    }

    suspend fun playWarmup() {
        // Stream id kept in firstFlashTime so stopWarmupAndSecondFlash can stop it.
        firstFlashTime = play(warmupTime)
    }

    suspend fun playThirdFlash() {
        play(thirdFlashTime)
    }

    suspend fun playSecondFlash() {
        // Stream id kept in secondFlashDelay for stopWarmupAndSecondFlash.
        secondFlashDelay = play(secondFlashTime, -1)
    }

    suspend fun stopWarmupAndSecondFlash() {
        stopStream(firstFlashTime)
        stopStream(secondFlashDelay)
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

    /** The explosion's views and its close button report to onClickView. */
    override fun clickableViews(): Array<View> = arrayOf(binding.viewClick2, binding.faivBoom, binding.ivFaivBoomClose)

    override fun onClickView(view: View) {
        if (view == binding.viewClick2 || view == binding.faivBoom || view == binding.ivFaivBoomClose) {
            // Clicks are ignored while firing.
            if (isFiring) return
            hideBoomButton()
        }
    }

    // Task id 1002 is the countdown task.
    final override suspend fun handleMessage(id: Int) {
        if (id == 1002) {
            onCountdownTask()
        } else {
            super.handleMessage(id)
        }
    }

    override suspend fun loadSounds() {
        withIO { super.loadSounds() }
        CommonBombSoundLoader(this).run()
    }

    fun restartTimer() {
        // Cancelling first keeps a single countdown task running; applyMode is cleared for the new
        // run.
        pendingJob(1002)
        applyMode = false
        scope.launch { handleMessage(1002) }
    }

    abstract fun onReset2()

    abstract fun getTimerText(): TextView?

    abstract fun createControlBinding(): ViewBinding

    companion object {
        /** Start button: a bomb that is left and not counting down starts its countdown from the chosen time. */
        @JvmStatic
        fun startPendingTask(bomb: BombControlBase) {
            if (!bomb.isPendingStart && bomb.progress >= 1) {
                bomb.fastBeepPlayed = false
                bomb.scope.launch {
                    bomb.playFinalFlash()
                    spineDelay(bomb, true)
                }
            }
        }
    }
}
