/*
 * Runs a time bomb screen on top of BombControlBase: it binds the timer layout, keeps state flags
 * and sound ids, and plays the explosion animations, sound and video. onReset2 sets everything up
 * for the current weapon. It finds the bomb views into viewHolder, picks title, icon and video
 * mode by the bomb's nameId, prepares the shared PlayerHolder and attaches a TimerClickListener to
 * each timer button. The countdown ticks through the base class. onCountdownTask may start an
 * alarm once near the end, and resetAlarm clears it. playFirstShot plays the animations, the start
 * sound and the video.
 */
package app.weapon.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.notification.PlayerHolder
import app.notification.prepare
import app.player.getPlayerHolder
import app.permission.PermissionDialogBuilder as PermissionUtils
import app.sound.loadSound
import app.sound.play
import app.sound.stopStream as stopSound
import app.ui2.ClickDispatcher as ClickAction
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombC4Binding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombOtherBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import app.coroutine.CoroutineDispatch
import app.view.ViewUtils.hide
import app.view.ViewUtils.show
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OtherTimeBombController(
    binding: ActivityWeaponBinding,
    mWeapon: TimeBomb,
    activity: WeaponActivity,
    listener: (Any?) -> Unit,
    otherListener: (Any?) -> Unit,
    mActivity: WeaponActivity
) :
    BombControlBase(
        mActivity,
        binding,
        mWeapon,
        activity,
        listener,
        otherListener
    ) {

    /**
     * Built in init around this controller; onReset2 fills its views and media fields, and the
     * other methods read them back from it.
     */
    val viewHolder: PlayerViewHolder

    /**
     * Starts at -1 in init, and prepareSounds passes it to unloadSound together with the sound
     * ids.
     */
    var counter: Int

    /**
     * Read by getTimerText when the weapon's name matches string 2131821263; while it is null that
     * lookup returns null.
     */
    var c4Binding: LayoutTimeBombC4Binding? = null

    /**
     * onReset2 sets all seven of these flags back to false.
     */
    var mIsBomb = false
    var mIsBombed = false
    var mIsBombing = false
    var mIsPrepare = false
    var mIsShowLog = false
    var mIsMute = false
    var mIsOpenFlash = false

    /**
     * The sound ids are null until set. onCountdownTask starts the alarm only when alarmSoundId is
     * non-null. alarmStreamId is the stream that play returns for the alarm, and resetAlarm stops
     * it.
     */
    var countdownSoundId: Int? = null
    var startSoundId: Int? = null
    var alarmSoundId: Int? = null
    var alarmStreamId: Int? = null
    var explodeSoundId: Int? = null

    /**
     * Holds the set built by startBlink; playFirstShot can nest it inside the gun animation set
     * and then store that outer set here instead.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * Guards onCountdownTask so the alarm is launched at most once until resetAlarm clears it.
     */
    var alarmStarted = false

    /**
     * Makes updateTimerView log the weapon to Analytics only once after each onReset2, which
     * sets it back to true.
     */
    var mFirstRun2 = true

    /** Each timer button logs its analytics event on its first click only (TimerClickListener). */
    @JvmField var startClickLogged = false
    @JvmField var minus1sClickLogged = false
    @JvmField var add1sClickLogged = false
    @JvmField var minus1mClickLogged = false
    @JvmField var add1mClickLogged = false
    @JvmField var refreshClickLogged = false
    @JvmField var stopClickLogged = false

    /**
     * viewHolder has to be assigned here because it is a val with no initializer.
     */
    init {
        this.viewHolder = PlayerViewHolder(this)
        this.counter = -1
        this.mFirstRun2 = true
    }

    /**
     * The base sounds load first, then the bomb's own sounds.
     */
    override suspend fun loadSounds() {
        super.loadSounds()
        loadBombSounds()
    }

    /**
     * Passes counter and the explosion, alarm and start sound ids to unloadSound.
     */
    override suspend fun prepareSounds() {
        unloadSound(counter)
        unloadSound(explodeSoundId)
        unloadSound(alarmSoundId)
        unloadSound(startSoundId)
    }

    /**
     * Clears alarmStarted so onCountdownTask may start the alarm again, and cancels pending action
     * 1002. The stream id is copied to a local first, so the dispatched block stops the stream
     * that was current at this call even if alarmStreamId changes before it runs.
     */
    suspend fun resetAlarm() {
        alarmStarted = false
        cancelPending(1002)
        val streamId = alarmStreamId
        CoroutineDispatch.execute { stopSound(streamId) }
    }

    /**
     * On top of the base behaviour, this clears the pending-start flag, hides the loading, player,
     * cover and thumbnail views, disables the cover, and pauses the shared player after seeking it
     * to (0, 0).
     */
    override fun hideBoomButton() {
        super.hideBoomButton()
        viewHolder.controller.isPendingStart = false
        viewHolder.loadingView?.let { hide(it) }
        viewHolder.playerView?.let { hide(it) }
        viewHolder.coverImage?.let { hide(it) }
        viewHolder.coverImage?.isEnabled = false
        viewHolder.thumbnailImage?.let { hide(it) }
        val activity = viewHolder.controller.activity
        // Double-checked creation of the shared PlayerHolder: the second null check inside the
        // lock stops two threads that both saw null from each creating one.
        if (PlayerHolder.instance == null) {
            synchronized(PlayerHolder::class.java) {
                if (PlayerHolder.instance == null) {
                    PlayerHolder.instance = PlayerHolder(activity)
                }
            }
        }
        val playerHolder = PlayerHolder.instance!!
        playerHolder.player?.playWhenReady = false
        playerHolder.player?.seekTo(0, 0L)
    }

    override suspend fun onCountdownTask() {
        // Starts the alarm only for nameId 2131821269, only when the alarm sound is loaded, and
        // only while more than 200 ms and at most 5100 ms remain. At 5000 ms left the flag is set
        // and playAlarm is launched, so later ticks skip it until resetAlarm; at 150 ms left
        // nothing starts.
        if ((weapon as Bomb).nameId == 2131821269 && !alarmStarted && alarmSoundId != null) {
            val millis = remainingMillis
            if (millis <= 5100L && millis > 200L) {
                alarmStarted = true
                scope.launch { playAlarm() }
            }
        }
        // The base countdown step runs on every tick, whether or not the alarm was started.
        super.onCountdownTask()
    }

    /** The nuclear bomb's alarm of the last seconds. */
    suspend fun playAlarm() {
        // Keeps the returned stream id so resetAlarm can stop this stream.
        alarmStreamId = play(alarmSoundId)
    }

    /**
     * Logs gun_use with the weapon's analytics name only on the first call after each onReset2,
     * then shows totalDuration.
     */
    override fun updateTimerView() {
        super.updateTimerView()
        if (mFirstRun2) {
            mFirstRun2 = false
            Analytics.logEvent("gun_use", weapon.getAnalyticsName())
        }
        showTime(totalDuration)
    }

    override fun stopTimer(flag: Boolean) {
        // Acts only while a start is pending and at least one second remains; in every other case
        // the call does nothing, and the base stopTimer is skipped too. stopWarmupAndSecondFlash
        // is launched, so it may run after super.stopTimer returns.
        if (isPendingStart && remainingSeconds >= 1) {
            scope.launch { stopWarmupAndSecondFlash() }
            super.stopTimer(flag)
        }
    }

    override fun createControlBinding(): ViewBinding {
        // A ViewStub can be inflated only once, so this binding must be created only once for each
        // layout.
        val viewStubTimeBombOther = binding.layoutTimeBomb.viewStubTimeBombOther
        return LayoutTimeBombOtherBinding.bind(viewStubTimeBombOther.inflate())
    }

    /**
     * The weapon's name picks the view: a match with string resource 2131821263 reads c4Binding's
     * timer, and any other name reads the timer from the other-bomb layout.
     */
    override fun getTimerText(): TextView? {
        val view: TextView?
        if ((weapon as Bomb).name == context.getString(2131821263)) {
            val viewBinding = c4Binding
            view = viewBinding?.tvTimer
        } else {
            // Relies on createControlBinding always producing a LayoutTimeBombOtherBinding.
            val immutableActionBinding = controlBinding as LayoutTimeBombOtherBinding
            view = immutableActionBinding.tvTimer
        }
        return view
    }

    /**
     * Resets the flags and mFirstRun2, then rebuilds the view holder, media choice, shared player
     * and button listeners for the current weapon. It needs controlBinding to exist already,
     * because it casts that binding to LayoutTimeBombOtherBinding to wire the timer buttons.
     */
    override fun onReset2() {
        mIsBomb = false
        mIsBombed = false
        mIsBombing = false
        mIsPrepare = false
        mIsShowLog = false
        mIsMute = false
        mIsOpenFlash = false
        mFirstRun2 = true

        val holder = viewHolder
        val controller = holder.controller

        val root = controller.activity.bombView
        // Without a bombView the holder keeps the views it had before, and the ?. calls below skip
        // any that are null.
        if (root != null) {
            root.isClickable = false
            root.isFocusable = false
            holder.playerView = root.findViewById(2131362664)
            holder.coverImage = root.findViewById(2131362229)
            holder.videoTexture = root.findViewById(2131362980)
            holder.thumbnailImage = root.findViewById(2131362195)
            holder.loadingView = root.findViewById(2131362952)
        }

        // Posts UiDispatchRunnable with kind 1 to run later through the thumbnail view's queue;
        // nothing is posted when thumbnailImage is null.
        holder.thumbnailImage?.post(UiDispatchRunnable(holder, 1))

        // media resources for each bomb type
        val type = (controller.weapon as Bomb).nameId
        // Each listed nameId gets its own titleRes, iconRes and useVideo, and any other type takes
        // the else values. With useVideo true, iconRes goes to the player's prepare; with it
        // false, iconRes is set as the cover image.
        when (type) {
            2131821265 -> {
                holder.titleRes = 2131755008
                holder.iconRes = 2131230858
                holder.useVideo = false
            }
            2131821266 -> {
                holder.titleRes = 2131755009
                holder.iconRes = 2131755014
                holder.useVideo = true
            }
            2131821269 -> {
                holder.titleRes = 2131755011
                holder.iconRes = 2131755015
                holder.useVideo = true
            }
            2131821272 -> {
                holder.titleRes = 2131755012
                holder.iconRes = 2131230886
                holder.useVideo = false
            }
            2131821273 -> {
                holder.titleRes = 2131755013
                holder.iconRes = 2131755015
                holder.useVideo = true
            }
            else -> {
                holder.titleRes = 2131755016
                holder.iconRes = 2131230845
                holder.useVideo = false
            }
        }

        val owner = holder.controller
        // The shared player renders into this bomb's player view.
        getPlayerHolder(owner.activity).playerView = holder.playerView

        val ownerActivity = owner.activity
        // The player's listeners (PlayerHolder.prepare) report to this bomb's views.
        getPlayerHolder(ownerActivity).subtitles = PlayerEventListener(owner, holder)
        getPlayerHolder(ownerActivity).lifecycleOwner = holder

        val playerPack = getPlayerHolder(ownerActivity)
        val title = holder.titleRes
        // Non-video types pass -1 as the icon. The else branch prepares (2131755016, -1), while
        // nameId 2131821266 prepares (2131755009, 2131755014).
        val finalIcon = if (holder.useVideo) holder.iconRes else -1
        // ready is false from this point on, before the launched prepare has run.
        playerPack.ready = false
        // Launched in GlobalScope, so cancelling this controller's scope does not cancel the
        // prepare.
        GlobalScope.launch { playerPack.prepare(title, finalIcon) }

        if (!holder.useVideo) {
            holder.coverImage?.setImageResource(holder.iconRes)
        }

        holder.loadingView?.setOnClickListener(ClickAction(3, owner, holder))

        val timeBombBinding = controlBinding as LayoutTimeBombOtherBinding
        // The kinds 1 to 7 tell each TimerClickListener which button it serves: start, minus 1 s,
        // add 1 s, minus 1 min, add 1 min, reset and pause.
        timeBombBinding.ivStartTimer.setOnClickListener(TimerClickListener(this, 1))
        timeBombBinding.ivMinus1S.setOnClickListener(TimerClickListener(this, 2))
        timeBombBinding.ivAdd1S.setOnClickListener(TimerClickListener(this, 3))
        timeBombBinding.ivMinusOneMinute.setOnClickListener(TimerClickListener(this, 4))
        timeBombBinding.ivAddOneMinute.setOnClickListener(TimerClickListener(this, 5))
        timeBombBinding.ivResetTimer.setOnClickListener(TimerClickListener(this, 6))
        timeBombBinding.ivPauseTimer.setOnClickListener(TimerClickListener(this, 7))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both jobs run in GlobalScope, so they keep going after this controller is destroyed and
        // its scope no longer applies.
        GlobalScope.launch { releaseSounds() }
        // The chosen time is kept for this bomb.
        GlobalScope.launch { delayedActionCoroutine(this@OtherTimeBombController) }
    }

    fun showTime(timeAction: Long) {
        // The render follows the host's lifecycle.
        activity.lifecycleScope.launch { renderTime(timeAction) }
    }

    fun launchTimer(timeAction: Long) {
        scope.launch { countDown(timeAction) }
    }

    /** Shows the given time on the timer. */
    fun renderTime(millis: Long) {
        getTimerText()?.text = formatTime(millis)
    }

    /** The countdown is set to the given time and shown; the start button runs it. */
    fun countDown(millis: Long) {
        // totalDuration is the value updateTimerView shows on its next call.
        totalDuration = millis
        renderTime(millis)
    }

    /** A timer button: the chosen time moves by delta (RefreshCoroutine). */
    fun adjustTime(delta: Long) {
        // refreshCoroutine builds the block for this controller and delta; the block is launched
        // in scope, so the change takes effect asynchronously.
        scope.launch(block = refreshCoroutine(this, delta))
    }

    /** The explosion's sound (Weapon.getBombSound), with the weapon sound on. */
    suspend fun playStartSound() {
        if (weapon.isAutoFireCapable()) play(explodeSoundId)
    }

    /** The nuclear bomb's explosion video, on the shared player like the others. */
    suspend fun playC4Video(holder: PlayerViewHolder) {
        getPlayerHolder(activity).play(holder.titleRes)
        holder.playerView?.let { show(it) }
    }

    /**
     * Fades videoTexture in from alpha 0 to 1 over 250 ms after delay, then out from 1 to 0 over
     * 1000 ms starting at delay + 1417 ms. With delay 500, the fade-in runs 500–750 ms and the
     * fade-out 1917–2917 ms, so the texture stays fully visible for 1167 ms. The set is only
     * started when start is true, which lets playFirstShot nest it instead.
     */
    fun startBlink(delay: Long, start: Boolean) {
        val playImgAnim = ObjectAnimator.ofFloat(viewHolder.videoTexture, "alpha", 0.0f, 1.0f)
        playImgAnim.interpolator = AccelerateDecelerateInterpolator()
        playImgAnim.startDelay = delay
        playImgAnim.duration = 250L
        val playImgAnim2 = ObjectAnimator.ofFloat(viewHolder.videoTexture, "alpha", 1.0f, 0.0f)
        playImgAnim2.interpolator = AccelerateDecelerateInterpolator()
        playImgAnim2.startDelay = delay + 1250L + 167L
        playImgAnim2.duration = 1000L
        playImgAnim2.addListener(BombAnimatorListener(this, 0))
        animatorSet = AnimatorSet()
        // with() starts both animators together; the fade-out's own startDelay places it after the
        // fade-in.
        animatorSet!!.play(playImgAnim).with(playImgAnim2)
        if (start) {
            animatorSet!!.start()
        }
    }

    override suspend fun playFirstShot(): Boolean {
        super.playFirstShot()
        // The application's flag is set before the permission check, so this runs once per
        // application instance even when the permission is missing. The notification loop starts
        // in appScope only when POST_NOTIFICATIONS is granted. The base result is not used, and
        // this method always returns true.
        if (!WeaponApplication.getInstance().notificationRequested) {
            val application = WeaponApplication.getInstance()
            application.notificationRequested = true
            if (PermissionUtils.isGranted(context, "android.permission.POST_NOTIFICATIONS")) {
                WeaponApplication.appScope.launch {
                    WeaponApplication.startNotiLoop()
                }
            }
        }
        cancelPending(1002)

        val currentHolder = viewHolder
        val controller = currentHolder.controller

        if (!currentHolder.useVideo) {
            val bombType = (controller.weapon as Bomb).nameId
            // Types 2131821264 and 2131821274 nest an unstarted blink into the gun animation,
            // 2131821272 only makes the video texture opaque, and every other type starts the
            // blink at once.
            when (bombType) {
                2131821264, 2131821274 -> {
                    val owner = currentHolder.controller
                    owner.startBlink(500L, false)

                    // shake the gun, then move it up out of view
                    val gunMoveAnim = ObjectAnimator.ofFloat(
                        owner.activity.binding.ivPicGun,
                        "translationX",
                        0.0f, 4.0f, -6.0f, 6.0f, -6.0f, 6.0f, -6.0f, 6.0f, -6.0f, 6.0f, 0.0f
                    )
                    // Linear timing spreads the 11 keyframes evenly: 10 steps of about 41.7 ms
                    // over 417 ms, starting with a 4 px step and then swinging between -6 and 6
                    // px.
                    gunMoveAnim.interpolator = LinearInterpolator()
                    gunMoveAnim.duration = 417L
                    gunMoveAnim.addListener(BombAnimatorListener(owner, 1))

                    // The height is read now, so the gun rises by exactly its own height; a view
                    // not laid out yet has height 0 and would not move.
                    val gunHeight = owner.activity.binding.ivPicGun.height.toFloat()
                    val gunMoveAnim2 = ObjectAnimator.ofFloat(
                        owner.activity.binding.ivPicGun,
                        "translationY",
                        0.0f, -gunHeight
                    )
                    gunMoveAnim2.interpolator = LinearInterpolator()
                    // The rise starts at 417 ms, when the shake ends, and finishes at 750 ms.
                    gunMoveAnim2.startDelay = 417L
                    gunMoveAnim2.duration = 333L
                    gunMoveAnim2.addListener(BombAnimatorListener(owner, 2))

                    val gunAnimSet = AnimatorSet()
                    // The shake, the rise and the stored blink all start together, and each keeps
                    // its own start delay.
                    gunAnimSet.play(gunMoveAnim).with(gunMoveAnim2).with(owner.animatorSet)
                    gunAnimSet.addListener(BombAnimatorListener(owner, 3))
                    gunAnimSet.start()
                    // The outer set replaces the blink set, so animatorSet now refers to all three
                    // animations.
                    owner.animatorSet = gunAnimSet
                }
                2131821272 -> {
                    currentHolder.videoTexture?.alpha = 1.0f
                }
                else -> {
                    currentHolder.controller.startBlink(0L, true)
                }
            }
        }

        currentHolder.loadingView?.let { show(it) }

        // The sound runs in its own coroutine, so the video setup below does not wait for it.
        controller.scope.launch { controller.playStartSound() }

        // One type plays through playC4Video; others play the bomb's explosion video (titleRes) on
        // the shared PlayerHolder, created as in hideBoomButton.
        if ((controller.weapon as Bomb).nameId == 2131821269) {
            CoroutineDispatch.launchIn(controller.scope) { controller.playC4Video(currentHolder) }
        } else {
            val activity = currentHolder.controller.activity
            if (PlayerHolder.instance == null) {
                synchronized(PlayerHolder::class.java) {
                    if (PlayerHolder.instance == null) {
                        PlayerHolder.instance = PlayerHolder(activity)
                    }
                }
            }
            val p = PlayerHolder.instance!!
            p.play(currentHolder.titleRes)
            currentHolder.playerView?.let { show(it) }
        }
        return true
    }

    override suspend fun onTimeUp() {
        // The base onTimeUp runs whenever CoroutineDispatch.execute runs the block, not directly
        // inside this call.
        CoroutineDispatch.execute { super@OtherTimeBombController.onTimeUp() }
    }
}
