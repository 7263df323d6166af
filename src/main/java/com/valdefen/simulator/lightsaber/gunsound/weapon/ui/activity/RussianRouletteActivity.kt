/*
 * Runs a revolver roulette screen: a Spine-animated gun whose six chambers live in three parallel
 * Boolean lists, plus sounds, scene backgrounds and a camera backdrop. The progress setters freeze
 * a track on one of the named skeleton states ("test", "banji", "jichui", "qiang") and scrub its
 * time. pullTrigger plays the firing tracks and calls fire, which updates the chamber lists, plays
 * a sound, launches helper coroutines and turns the chambers one step. finishReload clears every
 * part track and rebuilds the bullet attachments from loadedChambers. showScene picks a drawn
 * surface, the camera preview or a looping video as the backdrop.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity

import app.model.DelegatingWrapper
import app.analytics.Analytics
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Camera
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import com.esotericsoftware.spine.AnimationState
import app.ui2.ClickDispatcher
import com.badlogic.gdx.backends.android.SpineActivity
import com.bumptech.glide.Glide
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingRvViewHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ItemWeaponActiveScreenBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutRussainRouletteGuideBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.viewholder.WeaponActionGroupViewHolder
import backend.SkeletonEntry as SpineItem
import app.media.setEmptyTrack
import app.media.finish
import app.media.SpineStateController
import app.coroutine.CoroutineDispatch
import com.badlogic.gdx.math.Vector3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.weapon.coroutine.SpinUpdateListener
import app.weapon.ui.WeaponPanelHolder
import app.weapon.ui.GuideViewHolder
import app.weapon.coroutine.ValueProvider
import app.weapon.coroutine.ActionAnimListener
import app.weapon.coroutine.BackgroundSurfaceCallback
import app.weapon.coroutine.CameraSetupTask
import app.weapon.coroutine.EffectSelectListener
import app.weapon.coroutine.GuideLayoutRunnable
import app.weapon.coroutine.LoopVideoListener
import app.weapon.coroutine.RotateAnimListener
import app.weapon.coroutine.RouletteDrawCoroutine
import app.weapon.coroutine.RouletteEventListener
import app.weapon.coroutine.RouletteInitCoroutine
import app.weapon.coroutine.RouletteLazyFactory
import app.weapon.coroutine.RouletteTask as RouletteRunnable
import app.weapon.coroutine.rouletteSceneSuspend
import app.weapon.coroutine.RouletteSpinCoroutine
import app.weapon.coroutine.rouletteCountSuspend
import app.weapon.coroutine.RouletteSurfaceLoader
import app.weapon.coroutine.RouletteTask
import app.weapon.coroutine.RussianRouletteContinuation
import app.weapon.coroutine.RussianRouletteInitCoroutine
import app.weapon.coroutine.russianRouletteReload
import app.weapon.coroutine.RussianRouletteResumeCoroutine
import app.weapon.coroutine.StartOnPreparedListener
import app.util.CoroutineUtils.getScreenSize
import app.notification.FlashBase
import app.notification.VibrationPatterns
import app.weapon.coroutine.canVibrate
import app.weapon.coroutine.currentScene
import app.weapon.coroutine.dismiss
import app.view.hide
import app.weapon.coroutine.isShowing
import app.view.show
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.math.max

/**
 * Activity for the roulette screen, built on SpineActivity with its view binding and
 * RussianRouletteVM as the view model class.
 */
class RussianRouletteActivity :
    SpineActivity<ActivityRussianRouletteBinding, RussianRouletteVM>() {

    var spinLogged = false
    var reloadLogged = false

    //from notification
    var fromNotification = false

    var isCameraOpening = false
    var isTouching = false
    @JvmField var camera: Camera? = null
    @JvmField var cameraReleased = false
    var isDraggingHammer = false
    var dragStartY = 0f
    var spinAnimator: ValueAnimator? = null
    var downX = 0f
    var downY = 0f
    var lastMoveX = 0f
    var lastMoveY = 0f
    /**
     * SoundPool ids for the effects, handed to playSound; they start at 0.
     */
    @JvmField var spinSoundId = 0
    var rotationDegrees = 0f
    var pendingSoundId = 0
    var maskShown = false
    @JvmField var fireSoundId = 0
    @JvmField var emptySoundId = 0
    @JvmField var isFirstLaunch = false
    @JvmField var cockSound = 0
    @JvmField var slideSoundId = 0
    var isGuideShowing = false
    @JvmField var reloadSoundId = 0
    var isSceneVideo = false
    @JvmField var loadSound = 0
    @JvmField var reloadDoneSoundId = 0
    var overlaySurface: SurfaceView? = null
    var maskSurface: SurfaceView? = null
    @JvmField var spineController: SpineStateController? = null
    var touchStartX = 0f
    var touchStartY = 0f
    var touchLastX = 0f
    var touchLastY = 0f
    @JvmField var slideProgress = 0f
    var dragProgress = 0f
    var isSpinning = false
    var isDragging = false
    /**
     * Bullets left; fire decrements it once per live shot and passes the new count to
     * RouletteSpinCoroutine.
     */
    @JvmField var bulletCount = 0
    @JvmField var isReloading = false
    var isFiring = false
    var isReloadMode = false
    var lastClickTime = 0L
    /**
     * fireLogged and emptyFireLogged make fire log each of its two analytics events at most once
     * per activity instance.
     */
    var fireLogged = false
    var emptyFireLogged = false

    /**
     * Resource id of the current scene; it starts at the same id that showScene handles as the
     * drawn-surface scene.
     */
    var selectedScene: Int = 2131231577

    /**
     * The adapter's item listener is built with this activity, so scene picks from the list reach
     * it.
     */
    val sceneAdapter = RussianRouletteAdapter().apply {
        itemListener = EffectSelectListener(this, this@RussianRouletteActivity, 0)
    }

    /**
     * Lazy helpers made on first use by RouletteLazyFactory or ValueProvider with a selector
     * number. Mode NONE takes no lock, so read them from one thread. Call sites cast the values:
     * flashLazy to FlashBase, vibratorLazy to Vibrator, soundPoolLazy to SoundPool and
     * guideHolderLazy to GuideViewHolder.
     */
    val flashLazy = lazy(LazyThreadSafetyMode.NONE, RouletteLazyFactory(this, 1))
    @JvmField val vibratorLazy = lazy(LazyThreadSafetyMode.NONE, RouletteLazyFactory(this, 2))
    val extraLazy = lazy(LazyThreadSafetyMode.NONE, ValueProvider(14))
    val surfaceRunnable = RouletteRunnable(this, 4)
    val soundPoolLazy = lazy(LazyThreadSafetyMode.NONE, ValueProvider(15))
    /**
     * Cast to BackgroundSurfaceCallback. onDefaultResult adds this one instance to the overlay
     * holder and onDestroy removes it, so it must stay the same object.
     */
    val surfaceCallbackLazy = lazy(RouletteLazyFactory(this, 3))

    // Index of the chamber that lines up with the barrel
    val firingChamber = 3

    /**
     * Three parallel six-slot lists indexed by chamber. loadedChambers picks the bullet
     * attachments in finishReload, liveChambers decides whether fire shoots, and markedChambers is
     * only shifted here. rotateChambers moves all three together, so an index means the same
     * chamber in each.
     */
    @JvmField val loadedChambers = ArrayList<Boolean>(6).apply {
        repeat(6) {
            add(false)
        }
    }

    @JvmField val liveChambers = ArrayList<Boolean>(6).apply {
        repeat(6) {
            add(false)
        }
    }

    @JvmField val markedChambers = ArrayList<Boolean>(6).apply {
        repeat(6) {
            add(false)
        }
    }

    val guideHolderLazy = lazy(LazyThreadSafetyMode.NONE, RouletteLazyFactory(this, 4))
    val eventListener = RouletteEventListener(this, 1)
    val swipeListener = ActionAnimListener(this, 1)
    val reloadListener = ActionAnimListener(this, 3)
    /**
     * fireListener is attached only to the "qiang" firing track that pullTrigger starts.
     */
    val fireListener = ActionAnimListener(this, 2)
    val latchListener = ActionAnimListener(this, 0)

    var notificationTopic = ""
    /**
     * Obtained once and recycled in onDestroy; it can't be used after that.
     */
    val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    var zoomScale = 1f
    var selectedSceneName = ""
    var touchedPart = "dancao"

    fun finishReload() {
        clearPartTracks()
        // Empties the scrub tracks (0 to 3) and the firing tracks (500 to 504) of each part, so no
        // frozen pose or shot animation carries into the reload view. Tracks 0, 1 and 2 match the
        // progress setters, and 500, 501, 502 and 504 match pullTrigger.
        spineController?.getState("banji")?.setEmptyTrack(0f, 0)
        spineController?.getState("banji")?.setEmptyTrack(0f, 500)
        spineController?.getState("jichui")?.setEmptyTrack(0f, 1)
        spineController?.getState("jichui")?.setEmptyTrack(0f, 501)
        spineController?.getState("test")?.setEmptyTrack(0f, 2)
        spineController?.getState("test")?.setEmptyTrack(0f, 502)
        spineController?.getState("qiang")?.setEmptyTrack(0f, 3)
        spineController?.getState("qiang")?.setEmptyTrack(0f, 504)
        isReloadMode = true
        y().tvReloadDone.dismiss()
        y().tvGuide.dismiss()
        y().groupReloadDone.visibility = View.VISIBLE
        isReloading = false
        // toggleSceneMenu flips the selected state, so it is only called while the list is open;
        // this closes it.
        if (y().ivSceneMenu.isSelected) {
            toggleSceneMenu()
        }
        playSound(reloadDoneSoundId)
        // maskShown is set before showMask, which replaces everything in surfaceRoot with a fresh
        // mask surface.
        maskShown = true
        showMask()
        y().groupReload.visibility = View.INVISIBLE
        spineController?.reset("test")
        spineController?.reset("banji")
        spineController?.reset("jichui")
        spineController?.reset("qiang")
        spineController?.show("reload")
        spineController?.show("gun")
        // Bullet attachments are named "1" to "6". All are hidden first, then chamber i shows
        // attachment i + 1 on "reload" only. For example, loadedChambers [true, false, false,
        // true, false, false] shows "1" and "4".
        for (index in 1 until 7) {
            spineController?.hideAttachment("reload", index.toString())
            spineController?.hideAttachment("gun", index.toString())
        }
        for (index in 0 until 6) {
            if (loadedChambers[index]) {
                spineController?.showAttachment("reload", (index + 1).toString())
            }
        }
        spineController?.getState("reload")?.clearTracks()
        spineController?.getState("gun")?.clearTracks()
        spineController?.playAnimation("reload", 5, "dancao", false)
        spineController?.playAnimation("gun", 6, "qiang", false)
        // The next step runs 900 ms later through the activity's handler; if handler is null,
        // nothing is posted.
        handler?.postDelayed(RouletteRunnable(this, 1), 900L)
    }

    /**
     * Builds the ad panel holder over the ad container, then queues the follow-up step on the
     * container so it runs after this call returns.
     */
    fun loadBannerAd() {
        val layoutAdParent = y().layoutAdParent
        WeaponPanelHolder(this, layoutAdParent, this)
        y().layoutAdParent.clAd.post(RouletteRunnable(this, 0))
    }

    override fun getViewModelClass(): Class<out RussianRouletteVM> {
        return RussianRouletteVM::class.java
    }

    override fun setupViewModel() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false)
        // The string template turns a missing extra into the text "null", never a Kotlin null.
        notificationTopic = "${intent.getStringExtra("notification_topic")}"
        loadBannerAd()
    }

    override fun createViewBinding(): ActivityRussianRouletteBinding {
        val binding = ActivityRussianRouletteBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Gives surfaceRoot a new overlay surface bound to the shared callback and leaves it
     * INVISIBLE.
     */
    override suspend fun onDefaultResult() {
        // Removing the old surface first keeps at most one overlay in surfaceRoot across repeated
        // calls.
        overlaySurface?.let(y().surfaceRoot::removeView)
        overlaySurface = SurfaceView(this).apply {
            holder.addCallback(surfaceCallbackLazy.value as BackgroundSurfaceCallback)
            // Below API 26 the surface is placed on top and marked as a media overlay; from 26 on
            // it stays behind the window.
            if (Build.VERSION.SDK_INT < 26) {
                setZOrderOnTop(true)
                setZOrderMediaOverlay(true)
            } else {
                setZOrderOnTop(false)
            }
        }
        y().surfaceRoot.addView(overlaySurface)
        overlaySurface?.visibility = View.INVISIBLE
    }

    /**
     * Blocks the calling thread until the init coroutine's run finishes.
     */
    override suspend fun initData() {
        return runBlocking(EmptyCoroutineContext) { RussianRouletteInitCoroutine(this@RussianRouletteActivity).run() }
    }

    /**
     * pendingSoundId is read at call time, so later changes to it don't reach the launched
     * coroutine.
     */
    fun refreshSound() {
        val soundId: Int? = pendingSoundId
        lifecycleScope.launch { rouletteCountSuspend(soundId) }
    }

    /**
     * Blocks until RouletteSurfaceLoader has finished with the given id.
     */
    fun loadScene(resId: Int): Unit {
        return runBlocking(EmptyCoroutineContext, RouletteSurfaceLoader(resId, this))
    }

    fun clearPartTracks() {
        val test = spineController?.getState("test")
        val banji = spineController?.getState("banji")
        val jichui = spineController?.getState("jichui")
        val qiang = spineController?.getState("qiang")
        test?.clearTracks()
        banji?.clearTracks()
        jichui?.clearTracks()
        qiang?.clearTracks()
    }

    /**
     * With a camera already open, showing only makes the preview surface visible; otherwise it
     * goes through CameraSetupTask. Hiding releases the camera before the surface is hidden.
     */
    fun toggleCamera(visible: Boolean) {
        if (visible) {
            if (camera == null) {
                lifecycleScope.launch { CameraSetupTask(this@RussianRouletteActivity) }
            } else {
                y().surface.show()
            }
        } else {
            releaseCamera()
            y().surface.hide()
        }
    }

    /**
     * Clears surfaceRoot first, which also drops the overlay and mask surfaces on every scene
     * change. The first id is drawn into surfaceRoot, the second opens the camera preview, and any
     * other id is played as a raw video. Only the camera case leaves the camera open.
     */
    fun showScene(resId: Int) {
        y().surfaceRoot.removeAllViews()
        y().surfaceRoot.visibility = View.INVISIBLE

        when (resId) {
            2131231577 -> {
                y().surfaceRoot.visibility = View.VISIBLE
                loadScene(2131231577)
                toggleCamera(false)
            }

            2131231673 -> {
                toggleCamera(true)
            }

            else -> {
                y().surfaceRoot.visibility = View.INVISIBLE
                playSceneVideo(resId)
                toggleCamera(false)
            }
        }
    }

    /**
     * Builds a new full-size surface on each call, paints it black, then draws the drawable
     * stretched over the whole canvas.
     */
    fun showMask() {
        y().surfaceRoot.visibility = View.VISIBLE
        y().surfaceRoot.removeAllViews()
        val view = SurfaceView(this)
        maskSurface = view
        if (Build.VERSION.SDK_INT < 26) {
            view.setZOrderOnTop(true)
            maskSurface?.setZOrderMediaOverlay(true)
        } else {
            view.setZOrderOnTop(false)
        }
        y().surfaceRoot.addView(maskSurface, ViewGroup.LayoutParams(-1, -1))
        val drawable = ContextCompat.getDrawable(this, 2131230894)
        var canvas: Canvas? = null
        try {
            // lockCanvas returns null while the just-added surface isn't ready, and then nothing
            // is drawn. Unlock runs only after a successful lock.
            canvas = maskSurface?.holder?.lockCanvas()
            if (canvas != null) {
                canvas.drawColor(Color.BLACK)
                drawable?.setBounds(0, 0, canvas.width, canvas.height)
                drawable?.draw(canvas)
            }
        } finally {
            if (canvas != null) {
                maskSurface?.holder?.unlockCanvasAndPost(canvas)
            }
        }
    }

    /**
     * Switches track 1 of "jichui" to the cocking animation only if it isn't already playing, so
     * repeated calls keep one entry. It then freezes the track (timeScale 0) and sets its time to
     * that fraction of the duration: 0.5 of a 0.8 duration gives 0.4. updateWorldTransform applies
     * the pose at once.
     */
    fun setHammerProgress(percent: Float) {
        val jichui = spineController?.getState("jichui") ?: return
        val current = jichui.getCurrent(1)
        val name = current?.animation?.name
        if (name != "jichui_kauhuo_qian") {
            jichui.setAnimation(1, "jichui_kauhuo_qian", false)
        }
        jichui.getCurrent(1)?.apply {
            timeScale = 0f
            trackTime = animation.duration * percent
        }
        spineController?.skeletons?.findSkeleton("jichui")?.updateWorldTransform()
    }

    /**
     * Same scheme as setHammerProgress, on track 0 of "banji".
     */
    fun setSlideProgress(percent: Float) {
        val banji = spineController?.getState("banji") ?: return
        val current = banji.getCurrent(0)
        val name = current?.animation?.name
        if (name != "banji_kaihuo_qian") {
            banji.setAnimation(0, "banji_kaihuo_qian", false)
        }
        banji.getCurrent(0)?.apply {
            timeScale = 0f
            trackTime = animation.duration * percent
        }
        spineController?.skeletons?.findSkeleton("banji")?.updateWorldTransform()
    }

    /**
     * Same scheme on track 2 of "test", the track that cylinderProgress and seekCylinder read.
     */
    fun setCylinderProgress(percent: Float) {
        val test = spineController?.getState("test") ?: return
        val current = test.getCurrent(2)
        val name = current?.animation?.name
        if (name != "dancao_kaihuo_qian") {
            test.setAnimation(2, "dancao_kaihuo_qian", false)
        }
        test.getCurrent(2)?.apply {
            timeScale = 0f
            trackTime = animation.duration * percent
        }
        spineController?.skeletons?.findSkeleton("test")?.updateWorldTransform()
    }

    // Moves the cylinder track by a fraction of its animation, wrapping around
    fun seekCylinder(type: String, percent: Float) {
        // Does nothing unless track 2 already plays the animation named by type.
        val test = spineController?.getState("test") ?: return
        val k = test.getCurrent(2)
        val animation = k?.animation
        if (k == null || animation == null || animation.name != type) {
            return
        }
        val duration = k.animation.duration
        // The sum can be negative. Adding whole durations brings it to zero or above before the
        // modulo: with duration 1, trackTime 0.1 and percent -0.3, the sum -0.2 becomes 0.8.
        var displayTime = percent * duration + k.trackTime
        while (displayTime < 0f) {
            displayTime += duration
        }
        k.trackTime = displayTime % duration
        spineController?.skeletons?.findSkeleton("test")?.updateWorldTransform()
    }

    /**
     * With a live round under the barrel, it finishes what "qiang" plays and restarts the four
     * firing tracks from time 0. Each is cleared and eased in from empty over 0.1 first, and only
     * the "qiang" one carries fireListener. On an empty chamber only the hammer drops to 0. Both
     * cases then call fire, which reads liveChambers again before changing it.
     */
    fun pullTrigger() {
        if (liveChambers[firingChamber]) {
            val qiang = spineController?.getState("qiang")
            qiang?.finish()

            spineController?.getState("banji")?.clearTrack(500)
            spineController?.getState("banji")?.setEmptyTrack(0.1f, 500)
            spineController?.playAnimation("banji", 500, "banji_kaihuo_hou", false, 0f)
            spineController?.getState("banji")?.getTracks()?.get(500)?.trackTime = 0f
            spineController?.getState("jichui")?.clearTrack(501)
            spineController?.getState("jichui")?.setEmptyTrack(0.1f, 501)
            spineController?.playAnimation("jichui", 501, "jichui_kauhuo_hou", false, 0f)
            spineController?.getState("jichui")?.getTracks()?.get(501)?.trackTime = 0f
            spineController?.getState("test")?.clearTrack(502)
            spineController?.getState("test")?.setEmptyTrack(0.1f, 502)
            spineController?.playAnimation("test", 502, "dancao_kaihuo_hou", false, 0f)
            spineController?.getState("test")?.getTracks()?.get(502)?.trackTime = 0f

            spineController?.getState("qiang")?.clearTrack(504)
            spineController?.getState("qiang")?.setEmptyTrack(0.1f, 504)
            spineController?.playAnimation("qiang", 504, "qiang_kaihuo_hou", false, 0f, fireListener)
            spineController?.getState("qiang")?.getTracks()?.get(504)?.trackTime = 0f
        } else {
            setHammerProgress(0f)
        }
        fire()
    }

    // Shifts every chamber state by whole 60-degree steps of the cylinder
    fun rotateChambers(angle: Int) {
        // Only whole steps count and any remainder is dropped: 150 gives 2, 360 gives 0 and
        // returns, and -60 gives -1, which becomes 5.
        var a = angle / 60 % 6
        if (a == 0) {
            return
        }
        if (a < 0) {
            a += 6
            a %= 6
        }
        // Snapshots are taken because the writes go into the lists being read. Chamber i moves to
        // (i + a) % 6, so a = 1 moves slot 5 to slot 0.
        val b = loadedChambers.toList()
        val c = markedChambers.toList()
        val d = liveChambers.toList()

        for (i in 0 until 6) {
            val index = (i + a) % 6
            loadedChambers[index] = b[i]
            markedChambers[index] = c[i]
            liveChambers[index] = d[i]
        }
    }

    /**
     * Handles one trigger pull against the chamber under the barrel; pullTrigger has already
     * chosen the animation from the same flag.
     */
    fun fire() {
        if (liveChambers[firingChamber]) {
            if (!fireLogged) {
                Analytics.logEvent("russian_roulette_click", "fire")
                fireLogged = true
            }
            // The live flag is cleared before the turn, so the spent chamber stays empty when it
            // moves on to index 4.
            liveChambers[firingChamber] = false
            lifecycleScope.launch { rouletteSceneSuspend() }
            playSound(fireSoundId)
            lifecycleScope.launch(block = RouletteInitCoroutine(this))
            // The decrement runs only on a live shot, and the new value is captured for the
            // coroutine.
            val remaining = --bulletCount
            lifecycleScope.launch { RouletteSpinCoroutine(remaining, this@RussianRouletteActivity) }
        } else {
            if (!emptyFireLogged) {
                Analytics.logEvent("russian_roulette_click", "fire_empty")
                emptyFireLogged = true
            }
            playSound(emptySoundId)
        }
        // Every pull, live or empty, turns the cylinder one chamber, which brings the chamber at
        // index 2 under the barrel.
        rotateChambers(60)

        CoroutineDispatch.launchIn(lifecycleScope) { russianRouletteReload(this@RussianRouletteActivity) }
    }

    /**
     * Runs the sound helper on the IO dispatcher, so a main-thread caller doesn't wait for it.
     */
    fun playSound(soundId: Int) {
        lifecycleScope.launch(Dispatchers.IO) { RouletteDrawCoroutine(soundId, this@RussianRouletteActivity) }
    }

    /**
     * The flag is set before the release attempt. runCatching swallows any exception from
     * stopPreview or release, and if one is thrown, camera keeps its old reference.
     */
    fun releaseCamera() {
        cameraReleased = true
        runCatching {
            camera?.stopPreview()
            camera?.release()
            camera = null
        }
    }

    /**
     * Routes the lambda through ClickDispatcher bound to this activity, not a plain listener.
     */
    fun View.bindClick(a: () -> Unit) {
        setOnClickListener(ClickDispatcher(1, this@RussianRouletteActivity, a))
    }

    /**
     * Paints the mask, hides the back button and both reload groups on the guide holder's binding,
     * and shows the guide layout. It then queues the positioning step on conGuide1 so it runs
     * after the current pass. Both guideHolder calls return the same lazy instance.
     */
    fun showGuide(controller: SpineStateController) {
        showMask()
        val holder = guideHolder()
        y().ivMaskTop.setImageResource(2131230894)
        val binding = holder.binding
        binding.ivBack.visibility = View.INVISIBLE
        binding.groupReload.visibility = View.GONE
        binding.groupReloadDone.visibility = View.GONE

        (holder.guideBinding() as LayoutRussainRouletteGuideBinding).groupLayout.visibility = View.VISIBLE
        (guideHolder().guideBinding() as LayoutRussainRouletteGuideBinding).conGuide1.post(
            GuideLayoutRunnable(
                this@RussianRouletteActivity,
                controller,
                1
            )
        )
    }

    /**
     * Shows the "_hong" attachments on "banji", "jichui" and "test".
     */
    fun showRedMarks() {
        spineController?.showAttachment("banji", "banji_hong")
        spineController?.showAttachment("jichui", "jichui_hong")
        spineController?.showAttachment("test", "dancao_hong")
    }

    /**
     * Stops any current playback before loading the raw resource by an android.resource URI built
     * from the package name and the id. StartOnPreparedListener and LoopVideoListener then take
     * over playback.
     */
    fun playSceneVideo(icon: Int) {
        y().surfaceRoot.removeAllViews()
        y().surfaceRoot.visibility = View.GONE

        val vvScene = y().vvScene
        if (vvScene.isPlaying) {
            vvScene.stopPlayback();
        }
        vvScene.setVideoURI(Uri.parse("android.resource://" + WeaponApplication.instance.packageName + "/" + icon))
        vvScene.visibility = View.VISIBLE
        vvScene.setOnPreparedListener(StartOnPreparedListener())
        vvScene.setOnCompletionListener(LoopVideoListener(vvScene, 0))
    }

    // Snaps the cylinder to the next chamber in the direction of the fling
    fun spinCylinder(velocity: Float) {
        // Ignored while a spin is running; finishSpin clears isSpinning first so it can start
        // another one.
        if (isSpinning) {
            return
        }
        val step = 1f / 6
        // Current chamber from the progress: 0.45 / (1/6) = 2.7, truncated to 2.
        var temp = ((cylinderProgress() / step).toInt()) % 6

        // Positive velocity aims at the next chamber and negative at the previous one (+5 mod 6).
        // Zero keeps the current chamber, so settleCylinder snaps back to its start. From chamber
        // 2, +v gives 3 (0.5) and -v gives 1.
        if (velocity > 0) {
            temp = (temp + 1) % 6;
        } else if (velocity < 0) {
            temp += 5;
            temp %= 6;
        }
        val a = temp * step
        // The duration in ms is velocity² / 1000 with a floor of 0.1, then truncated to Long:
        // velocity 2000 gives 4000 ms and 500 gives 250 ms.
        val max = max(velocity * velocity / (abs(-500) * 2), 0.1f)
        val animator = ValueAnimator.ofFloat(cylinderProgress(), a)
        animator?.duration = max.toLong()
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.addUpdateListener(SpinUpdateListener(this, 1))
        animator?.addListener(
            RotateAnimListener(
                velocity,
                this@RussianRouletteActivity,
                a
            )
        )
        animator?.start()
    }

    // Projects a scene point to screen coordinates
    fun projectToScreen(x: Float, y: Float): Vector3? {
        // Returns null when no scene is current.
        val scene = currentScene ?: return null

        val point = Vector3(x, y, 0.0f)
        val viewport = scene.viewport
        val camera = viewport.camera
        val offset = 0f
        val width = viewport.screenWidth
        val height = viewport.screenHeight
        // prj maps the point through the camera's combined matrix into -1 to 1 coordinates, which
        // the next lines scale to viewport pixels. For example, x = 0 on a viewport 1080 wide
        // gives 540.
        point.prj(camera.combined)

        point.x = (point.x + 1.0f) * width / 2.0f + offset
        point.y = (point.y + 1.0f) * height / 2.0f + offset
        point.z = (point.z + 1.0f) / 2.0f

        // Flips y to a top-down origin, adds the status bar height and subtracts the navigation
        // bar height, both read from system dimension resources.
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        val dimensionPixelOffset =
            (viewport.screenHeight - point.y) + resources.getDimensionPixelOffset(identifier)
        point.y =
            dimensionPixelOffset - resources.getDimensionPixelSize(
                resources.getIdentifier(
                    "navigation_bar_height",
                    "dimen",
                    "android"
                )
            )

        return point
    }

    /**
     * Each entry gets a fresh random UUID and is centred on the screen size.
     */
    fun createSpineItem(key: String, value: String): SpineItem {
        return SpineItem(
            UUID.randomUUID().toString(),
            getScreenSize(this).x / 2f,
            getScreenSize(this).y / 2f,
            key,
            value
        )
    }

    // Cylinder position within one turn, from 0 to 1
    fun cylinderProgress(): Float {
        val test = spineController?.getState("test") ?: return 0f
        val k = test.getCurrent(2) ?: return 0f
        val duration = k.animation.duration
        val progress = k.trackTime / duration

        // On a frozen or reversed track (timeScale 0 or below) the fraction is mirrored: trackTime
        // 2.25 of duration 1 gives 0.25 when playing forward and 0.75 otherwise. The progress
        // setters freeze the track, so scrubbed positions read mirrored. It returns 0 without a
        // controller or track.
        return if (k.timeScale > 0.0f) progress % 1f else 1f - progress % 1f
    }

    /**
     * Logs every toggle, flips the menu button's selected state and animates the list between two
     * constraint sets. Selected anchors the list's start to the end of another view. Unselected
     * anchors its end to the parent's start (0), placing it past the left edge; -1 unsets a
     * constraint.
     */
    fun toggleSceneMenu(): Unit {
        Analytics.logEvent("russian_roulette_click", "scene")
        y().ivSceneMenu.isSelected = !y().ivSceneMenu.isSelected
        val parent = y().rvSceneList.parent
        if (parent is ViewGroup) {
            TransitionManager.beginDelayedTransition(parent)
        }
        val layoutParams = y().rvSceneList.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            if (y().ivSceneMenu.isSelected) {
                layoutParams.endToStart = -1
                layoutParams.startToEnd = 2131362263
                layoutParams.endToEnd = -1
            } else {
                layoutParams.endToStart = 0
                layoutParams.startToEnd = -1
                layoutParams.endToEnd = -1
            }
            y().rvSceneList.setLayoutParams(layoutParams)
        }
    }

    /**
     * Casts the lazy value, creating the pool on first call.
     */
    fun soundPool(): SoundPool {
        return soundPoolLazy.value as SoundPool
    }

    fun guideHolder(): GuideViewHolder {
        return guideHolderLazy.value as GuideViewHolder
    }

    override fun onResume() {
        super.onResume()
        if (!A()) return
        DelegatingWrapper.getInstance().resumeAd(y().layoutAdParent.root)
    }

    /**
     * While paused, the preview stops if the camera surface is showing and the camera hasn't been
     * released. onWindowFocusChanged restarts it under the same check. Exceptions are printed and
     * otherwise ignored.
     */
    override fun onPause() {
        super.onPause()
        if (!A()) return
        DelegatingWrapper.getInstance().pauseAd(y().layoutAdParent.root)
        try {
            if (y().surface.isShowing() && !cameraReleased) {
                camera?.stopPreview()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (!A()) return
            try {
                if (y().surface.isShowing() && !cameraReleased) {
                    camera?.startPreview()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Releases what the screen holds: the ad, video, sound pool, flash helper, vibration, camera,
     * velocity tracker and the overlay's callback.
     */
    override fun onDestroy() {
        DelegatingWrapper.getInstance().destroyAd(y().layoutAdParent.root)
        super.onDestroy()
        if (y().vvScene.isShowing()) {
            y().vvScene.stopPlayback()
        }
        // Reading soundPool and flashLazy here creates them if they were never used; the vibrator
        // is read only when canVibrate allows.
        soundPool().release()
        (flashLazy.value as FlashBase).dispose()
        val vibrator = if (canVibrate()) vibratorLazy.value as Vibrator else null
        if (vibrator != null) {
            runCatching {
                vibrator.cancel()
            }
        }
        releaseCamera()
        velocityTracker.recycle()
        overlaySurface?.holder?.removeCallback(surfaceCallbackLazy.value as BackgroundSurfaceCallback)
        y().surfaceRoot.removeView(overlaySurface)
        overlaySurface = null
    }

    /**
     * Drops Glide's in-memory image cache.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    /**
     * Request code 1001 resumes the screen through RussianRouletteResumeCoroutine; other results
     * go only to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            lifecycleScope.launch { RussianRouletteResumeCoroutine(this@RussianRouletteActivity).run() }
        }
    }

    // Touch, spin and reload state the roulette helpers share, and the names they reach the
    // parts above by.
    @JvmField var spineScale = 1f
    var swipeAnimation = "dancao"
    var isCocked = false
    var isLatchOpened = false
    var isCylinderTouched = false
    var isSwiping = false
    var isCockSoundPlayed = false
    var isTouchLocked = false
    var isAnimating = false
    var latchArmed = false
    var touchEnabled = true
    var triggerHandled = false
    var loadLogged = false
    var unloadLogged = false
    var showBackToast = false
    var sceneCleared = false
    var isSceneLoaded = false
    @JvmField var isDisplayed = false
    @JvmField var displaySource = 0
    var lastSwipeX = 0f
    var centerX = 0f
    var centerY = 0f
    @JvmField var spinPivot = 0f
    var pendingState = true
    @JvmField var unloadSound = 0
    @JvmField var effectSurface: SurfaceView? = null
    /**
     * Delegated properties: surfaceView, sceneIndex, spinSound and boneScale read and write the
     * field they point at, so both names share one value.
     */
    var surfaceView by this::effectSurface
    var sceneView: View? = null
    @JvmField val vibrator = vibratorLazy
    var sceneIndex by this::selectedScene
    var spinSound by this::spinSoundId
    var boneScale by this::spineScale
    val chamberIndex get() = firingChamber
    /**
     * These hold the same list objects as the chamber lists, so a write through any name changes
     * the original. loadedBullets and bulletLoaded are loadedChambers; firedBullets, chamberLoaded
     * and bulletFired are liveChambers; checkedBullets, chamberFlags and shownBullets are
     * markedChambers.
     */
    @JvmField val loadedBullets = loadedChambers
    @JvmField val firedBullets = liveChambers
    @JvmField val checkedBullets = markedChambers
    val chamberLoaded get() = liveChambers
    val chamberFlags get() = markedChambers
    val shownBullets get() = markedChambers
    val bulletLoaded get() = loadedChambers
    val bulletFired get() = liveChambers

    /**
     * One-line aliases that forward to the methods above. Several names share one target:
     * setTimer, spinBy, rotateBy and rotateCylinder(Int) all shift the chamber lists.
     */
    fun applyTriggerPose(percent: Float) = setSlideProgress(percent)

    fun applyHammerPose(percent: Float) = setHammerProgress(percent)

    fun applyCylinderPose(percent: Float) = setCylinderProgress(percent)

    fun setCylinderRotation(percent: Float) = setCylinderProgress(percent)

    fun setHammerRotation(percent: Float) = setHammerProgress(percent)

    fun rotateCylinder(type: String, percent: Float) = seekCylinder(type, percent)

    fun rotateCylinder(angle: Int) = rotateChambers(angle)

    fun rotateBy(angle: Int) = rotateChambers(angle)

    fun spinBy(angle: Int) = rotateChambers(angle)

    /** Turns the cylinder by the given angle, in whole chambers of 60 degrees. */
    fun setTimer(angle: Int) = rotateChambers(angle)

    fun currentAngle(): Float = cylinderProgress()

    /** Snaps the cylinder to the start of the chamber it stands in. */
    fun settleCylinder() = spinCylinder(0f)

    /** Lets the hammer down without a shot. */
    fun releaseHammer() = setHammerProgress(0f)

    fun shoot() = pullTrigger()

    fun resetAnimation() = clearPartTracks()

    /** Touches reach the gun again (they are off while a reload closes). */
    fun enableTrigger() {
        touchEnabled = true
    }

    fun applyState(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun setSpinPivot(pivot: Float) {
        spinPivot = pivot
    }

    /** A spin has come to rest. */
    fun onAnimationFinished() {
        isSpinning = false
    }

    /**
     * Clears isSpinning first because spinCylinder returns early while it is set, then starts
     * another snap in the direction of speed.
     */
    fun finishSpin(speed: Float) {
        isSpinning = false
        spinCylinder(speed)
    }

    fun applySceneAlpha(view: View?, alpha: Float) {
        view?.alpha = alpha
    }

    /**
     * Toggles rather than forcing closed, so it opens a closed list; closeDialogs checks the
     * selected state first.
     */
    fun hideSceneMenu() = toggleSceneMenu()

    /**
     * These three names all run showScene, so each one also resets surfaceRoot and the camera.
     */
    fun resetScene(resId: Int) = showScene(resId)

    fun showGunImage(resId: Int) = showScene(resId)

    fun setSceneBackground(resId: Int) = showScene(resId)

    /**
     * Goes straight to video playback and skips showScene's camera handling.
     */
    fun applySceneName(resId: Int) = playSceneVideo(resId)

    /** The camera scene: its preview is shown behind the gun, or closed. */
    fun setSceneVisible(visible: Boolean) = toggleCamera(visible)

    fun resetCameraTransform() {
        zoomScale = 1f
    }

    var isTimerStarted = false
    var pendingTag = ""
    var reloadState = false
    @JvmField var cameraUnavailable = false
    @JvmField val shootWarnListener = ActionAnimListener(this, 5)
    /**
     * Created on first use, with no lock.
     */
    @JvmField val vibrationPatterns = lazy(LazyThreadSafetyMode.NONE) { VibrationPatterns() }

    /**
     * A plain listener, unlike bindClick, which goes through ClickDispatcher.
     */
    fun setClickAction(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }

    fun loadSkeletonData(atlasPath: String, skeletonPath: String): SpineItem = createSpineItem(atlasPath, skeletonPath)

    fun attachSpineController(controller: SpineStateController) = showGuide(controller)

    fun applyReloadState(state: Boolean) {
        isReloading = state
    }

    /** The view the screen's delayed steps are posted to. */
    fun getPostTarget(): View = y().root

    // The guide boxes' anchor points (bottom centre of each box), measured after layout.
    @JvmField var guide1X = 0
    @JvmField var guide1Y = 0
    @JvmField var guide2X = 0
    @JvmField var guide2Y = 0
    @JvmField var guide3X = 0
    @JvmField var guide3Y = 0

    /** First entry: the guide opens over the loaded gun. */
    fun applyState(controller: SpineStateController) = showGuide(controller)

    /** A picture of the guide and reload steps, shown in the top mask. */
    fun loadResource(resId: Int) = y().ivMaskTop.apply { setImageResource(resId) }

    /** First entry is recorded for the screen. */
    fun refreshUi() {
        isFirstLaunch = true
    }

    /** Closes the scene list before the guide opens over the screen. */
    fun closeDialogs() {
        if (y().ivSceneMenu.isSelected) toggleSceneMenu()
    }

    /** After help opens the guide, like the first-entry guide (the scene returns with "got it"). */
    fun refreshScene() = refreshUi()

    companion object {
        @JvmField val companionId = 0
        /** The game mode the roulette screen was opened in. */
        @JvmField var gameMode = 0
    }
}

/** The roulette screen's scene list: one picture per scene, its drawable id as the item. */
class RussianRouletteAdapter : BaseAdapter<Int, BaseAdapter.BaseViewHolder<Int, *>>() {
    /**
     * Every item uses the same screen view holder; the cast widens it to the adapter's holder
     * type.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder<Int, *> {
        val binding =
            ItemWeaponActiveScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        @Suppress("UNCHECKED_CAST")
        return WeaponActionGroupViewHolder.ScreenViewHolder(binding) as BaseAdapter.BaseViewHolder<Int, *>
    }

    fun selectItem(item: Int) = setSelectedItem(item)

    /** The scene marked in the list, or null. */
    val selectedItem: Int?
        get() = items.firstOrNull { isSelected(it) }
}
