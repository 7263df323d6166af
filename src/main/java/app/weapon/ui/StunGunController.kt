/*
 * Drives the stun gun's arc, opening effect, light and sounds. A single shot plays the arc once
 * and fades everything out; held fire loops the arc frames and a sound until onStopped. The
 * weapon's nameId picks the opening effect: one case animates lvOpenStun and the other fades
 * ivOpenTaser. playAnimations gathers fade-outs into stunAnimatorSet and cancelAnimations stops
 * them. A Mutex covers the sound-stream swap in prepareStart and onStopped.
 */
package app.weapon.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.weapon.coroutine.WeaponCallbackAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutMechanicalScienceArcBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import app.coroutine.CoroutineDispatch.runOnMain
import app.sound.loadSound
import app.sound.play
import app.sound.stopStream
import app.view.hide
import app.view.mute
import app.view.show
import app.view.unmute
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.permission.PermissionDialogBuilder

/**
 * 电击枪控制类
 */
class StunGunController(
    binding: ActivityWeaponBinding,
    mWeapon: TechnologyGun,
    activity: WeaponActivity,
    primaryCallback: WeaponCallbackAdapter,
    secondaryCallback: WeaponCallbackAdapter
) : TechnologyFireView(binding, mWeapon, activity, primaryCallback, secondaryCallback) {

    /**
     * Inflates the arc ViewStub from the active shot layout while the controller is built, so
     * activeBinding() must already be a LayoutGunShootActiveBinding or the cast throws; a ViewStub
     * throws if inflated twice.
     */
    @JvmField val arcBinding = LayoutMechanicalScienceArcBinding.bind((activeBinding() as LayoutGunShootActiveBinding).vsMechanicalScienceArc.inflate())

    /**
     * Holds the taser sound id from loadSounds and stays -1 until then; it is the looped sound in
     * prepareStart's second nameId case.
     */
    var stateIndex = -1

    /**
     * Each 100 ms alpha animator gets a listener tagged with its own index so the listener can
     * tell which fade ended; playFirstShot sets their startDelay.
     */
    val taserHideAnimator = ObjectAnimator.ofFloat(binding.ivOpenTaser,"alpha",1.0f,0.0f).apply {
        duration=100
        addListener(WeaponAnimationListener(this@StunGunController,binding,3))
    }
    val taserOpenShowAnimator = ObjectAnimator.ofFloat(binding.ivOpenTaser,"alpha",0.0f,1.0f).apply {
        duration=100
        addListener(WeaponAnimationListener(this@StunGunController,binding,4))
    }
    val stunGunHideAnimator = ObjectAnimator.ofFloat(arcBinding.lvStunGun,"alpha",1.0f,0.0f).apply {
        duration = 100
        addListener(FadeAnimatorListener(this@StunGunController,1))
    }
    val stunGunLightHideAnimator = ObjectAnimator.ofFloat(binding.lvStunGunLight,"alpha",1.0f,0.0f).apply {
        duration = 100
        addListener(WeaponAnimationListener(this@StunGunController,binding,2))
    }
    val openStunHideAnimator = ObjectAnimator.ofFloat(binding.lvOpenStun,"alpha",1.0f,0.0f).apply {
        duration = 100
        addListener(FadeAnimatorListener(this@StunGunController,2))
    }

    /**
     * playAnimations cancels this set before replacing it, so only one fade set runs at a time.
     */
    var stunAnimatorSet: AnimatorSet = AnimatorSet()

    /**
     * Stream id of the current looped sound, kept so the next loop or onStopped can stop it first;
     * -1 before any loop.
     */
    var nextIndex: Int = -1

    /**
     * Set in prepareStart and cleared in onStopped, in the first nameId case only.
     */
    var stunOpened = false

    /**
     * Job running cycleFlux; restartJob cancels the old job before launching a new one, so at most
     * one runs.
     */
    var pendingJob2: Job? = null

    /** Held while the opening effect and its sound change, so start and stop never interleave. */
    val pendingRestore = lazy { Mutex() }

    /**
     * Attaches index-tagged listeners to the three frame-animated views so their animation events
     * reach the shared listener classes.
     */
    init {
        arcBinding.lvStunGun.addAnimatorListener(FadeAnimatorListener(this,0))
        binding.lvStunGunLight.addAnimatorListener(WeaponAnimationListener(this,binding,0))
        binding.lvOpenStun.addAnimatorListener(WeaponAnimationListener(this,binding,1))
    }

    /**
     * Sends the taser sound id, which is still -1 if loadSounds has not run.
     */
    override suspend fun prepareSounds() {
        sendValue(stateIndex)
    }

    /**
     * Resets state, then uses one bullet. With none left it schedules cycleBeginstate and returns
     * false, so prepareStart stops. For stun-capable weapons on a device with a camera flash it
     * calls helper().turnOn with consecutiveInterval.
     */
    suspend fun shootOnce():Boolean{
        resetState()
        if(bulletCount<1) {
            scope.launch {
                cycleBeginstate(this@StunGunController)
            }
            return false
        }
        updateBulletCount(bulletCount - 1)
        val mWeapon = weapon as TechnologyGun
        if(mWeapon.isStunCapable()){
            with(context){
                if(packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    // 低于 M 时检查相机权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ||
                        PermissionDialogBuilder.isGranted(this, Manifest.permission.CAMERA)
                    ) {
                        helper().turnOn(mWeapon.consecutiveInterval, true)
                    }
                }
            }
        }
        return true
    }

    /**
     * Always cancels the light and arc fades. When opened is true it also cancels the lvOpenStun
     * fade; otherwise it cancels both ivOpenTaser fades. Then it cancels the running set and the
     * cycleFlux job.
     */
    fun cancelAnimations(opened:Boolean){
        stunGunLightHideAnimator.cancel()
        stunGunHideAnimator.cancel()
        if(opened) {
            openStunHideAnimator.cancel()
        }else{
            taserHideAnimator.cancel()
            taserOpenShowAnimator.cancel()
        }
        stunAnimatorSet.cancel()
        cancelJob()
    }

    fun cancelJob(){
        pendingJob2?.cancel(null)
        pendingJob2 = null
    }

    fun restartJob(){
        cancelJob()
        pendingJob2 = scope.launch {
            cycleFlux(this@StunGunController)
        }
    }

    /**
     * Builds one parallel set: lvOpenStun's fade when opened, otherwise ivOpenTaser's fade; the
     * light fade if a suppressor is available; the arc fade if stun-capable; and the ivOpenTaser
     * fade-in if showOpen. Example: opened=false, showOpen=true and both flags true gives four
     * animators.
     */
    fun playAnimations(opened:Boolean,showOpen:Boolean){
        ArrayList<Animator>().also { list ->
            list.add(if(opened){
                openStunHideAnimator
            }else{
                taserHideAnimator
            })
            val mWeapon = weapon as TechnologyGun
            if (mWeapon.isSuppressorAvailable()) {
                list.add(stunGunLightHideAnimator)
            }
            if(mWeapon.isStunCapable()) {
                list.add(stunGunHideAnimator)
            }
            if(showOpen) {
                list.add(taserOpenShowAnimator)
            }
            stunAnimatorSet.cancel()
            if(list.isNotEmpty()) {
                stunAnimatorSet = AnimatorSet().also {
                    it.playTogether(list.toList())
                    it.start()
                }
            }
        }
    }

    /**
     * Cancels the animators of both nameId cases, because the current weapon is not checked here,
     * then clears each view's animation.
     */
    override fun dispose(){
        super.dispose()
        cancelAnimations(true)
        cancelAnimations(false)
        stunAnimatorSet.cancel()
        arcBinding.lvStunGun.clearAnimation()
        binding.lvOpenStun.clearAnimation()
        binding.lvStunGunLight.clearAnimation()
    }

    /**
     * On resume, a stun-capable weapon unmutes the arc binding but hides the arc view until a
     * shot; any other weapon mutes it. A failing cast is only logged.
     */
    override fun onLifecycleChanged(source:LifecycleOwner,targetState: Lifecycle.State){
        super.onLifecycleChanged(source, targetState)
        if(targetState.isAtLeast(Lifecycle.State.RESUMED)) {
            try {
                if((weapon as TechnologyGun).isStunCapable()){
                    arcBinding.unmute()
                    arcBinding.lvStunGun.hide()
                }else{
                    arcBinding.mute()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Single shot; returns false when checkCanFire refuses. Plays arc frames 0 to 30 once, then
     * starts the opening effect for the nameId and schedules its fade-outs 1000 ms later. A nameId
     * matching neither case gets only the arc and the light.
     */
    override suspend fun playFirstShot(): Boolean {
        if (!checkCanFire(this)) {
            return false
        }
        runOnMain {
            vibrationEffectCycle(this@StunGunController)
        }
        // Marks a single shot; prepareStart sets isFiring to true for held fire.
        isFiring = false
        restartJob()
        arcBinding.lvStunGun.apply {
            show()
            alpha = 1.0f
            setMinAndMaxFrame(0, 30)
            repeatCount = 0
            playAnimation()
        }
        val mWeapon = weapon as TechnologyGun
        val fireAction = mWeapon.nameId
        binding.apply {
            // 按武器类型资源 id 区分开启方式
            when(fireAction){
                2131821076 ->{
                    cancelAnimations(true)
                    lvOpenStun.apply {
                        show()
                        alpha = 1.0f
                        speed = 1.0f
                        setMinAndMaxProgress(0f, 1f)
                        repeatCount = 0
                        playAnimation()
                    }
                    // The delays are set before playAnimations starts the set, so the opening
                    // effect stays visible for one second before it fades.
                    openStunHideAnimator.startDelay = 1000
                    stunGunLightHideAnimator.startDelay = 1000
                    stunGunHideAnimator.startDelay = 1000
                    playAnimations(true, false)
                }
                2131821083 ->{
                    cancelAnimations(false)
                    // ivOpenTaser starts transparent; in the set, taserOpenShowAnimator fades it
                    // in at once and taserHideAnimator fades it out after 1000 ms.
                    ivOpenTaser.apply {
                        show()
                        alpha = 0.0f
                    }
                    taserHideAnimator.startDelay = 1000
                    stunGunLightHideAnimator.startDelay = 1000
                    stunGunHideAnimator.startDelay = 1000
                    playAnimations(false, true)
                }
            }
        }
        if (mWeapon.isSuppressorAvailable()) {
            binding.lvStunGunLight.apply {
                show()
                alpha = 1.0f
                repeatCount = 0
                playAnimation()
            }
        }
        return true
    }

    /**
     * Held fire; returns early when shootOnce finds no bullets. Loops arc frames 17 to 30
     * (repeatCount -1), then, while holding the mutex, starts the opening effect and swaps the
     * looped sound. The first case loops fireSoundId; the second loops the taser sound after one
     * delayTicks tick.
     */
    override suspend fun prepareStart() {
        if(!shootOnce()) return
        isFiring = true
        // Cancels any fade set left from a single shot so it cannot hide the views this call
        // shows.
        stunAnimatorSet.cancel()
        restartJob()
        arcBinding.lvStunGun.apply {
            show()
            alpha = 1.0f
            speed = 1.0f
            setMinAndMaxFrame(17,30)
            repeatCount = -1
            playAnimation()
        }
        scope.launch {
            sendLunScreenHomeKey(this@StunGunController)
        }
        // The finally block releases the mutex even if the block throws or the coroutine is
        // cancelled.
        pendingRestore.value.lock()
        try {
        binding.apply {
            when ((weapon as TechnologyGun).nameId) {
                2131821076 -> {
                    lvOpenStun.apply {
                        show()
                        alpha = 1.0f
                        speed = 1.0f
                        setMinAndMaxFrame(0,20)
                        repeatCount = 0
                        playAnimation()
                    }
                    stunOpened = true
                    // Stops the previous loop stream first so two loops never overlap, then keeps
                    // the new stream id for onStopped.
                    stopStream(nextIndex)
                    nextIndex = play(fireSoundId, -1)
                }
                2131821083 -> {
                    ivOpenTaser.show()
                    ivOpenTaser.alpha = 0.0f
                    taserOpenShowAnimator.start()
                    delayTicks(1)
                    stopStream(nextIndex)
                    nextIndex = play(stateIndex, -1)
                }
            }
        }
        } finally {
            pendingRestore.value.unlock()
        }
        if((weapon as TechnologyGun).isSuppressorAvailable()) {
            binding.lvStunGunLight.apply {
                show()
                alpha = 1.0f
                speed = 1.0f
                repeatCount = -1
                playAnimation()
            }
        }
    }

    /**
     * Stops effects, the cycleFlux job, the loop stream and the fire sound, then runs the closing
     * fades for the weapon's nameId. The fades keep the startDelay that playFirstShot last set,
     * which is 0 before any single shot.
     */
    override suspend fun onStopped() {
        super.onStopped()
        isFiring = false
        stopEffects()
        cancelJob()
        pendingRestore.value.lock()
        stopStream(nextIndex)
        stopFireSound()
        when ((weapon as TechnologyGun).nameId) {
            2131821076 -> {
                stunOpened = false
                cancelAnimations(true)
                playAnimations(true,false)
            }
            2131821083 -> {
                cancelAnimations(false)
                // Fades ivOpenTaser out without the fade-in.
                playAnimations(false,false)
            }
        }
        pendingRestore.value.unlock()
    }

    override suspend fun loadSounds() {
        // The stun gun's loop plays fireSoundId (Weapon.getShootSound), loaded by the base.
        super.loadSounds()
        val mWeapon = weapon as TechnologyGun
        // stateIndex receives the taser sound id, which prepareSounds sends and prepareStart's
        // second case loops.
        stateIndex = loadSound(mWeapon.getTaserSound())
    }
}
