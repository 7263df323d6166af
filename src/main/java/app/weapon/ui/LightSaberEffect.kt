/*
 * Drives the light saber's glow layers on top of the shared Spine gun controller. It sizes and
 * rotates the glow, rectangle, dismiss and spark nodes to match the blade's marker nodes, fades
 * them out together, and plays and expires the charge sounds. Charging and resetting go through
 * runCharge, which plays a sound, records its id with a start time in timestamps and then hands
 * off to runChargeLoop. stopEffects stops every recorded layer and then plays the fade sequence.
 * timestamps is only read or changed inside job.withLock, and animator sets are cancelled and
 * started through main-thread coroutines.
 */
package app.weapon.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import app.coroutine.CoroutineDispatch
import app.media.SpineStateController
import app.anim.AnimationUtil
import app.view.ViewUtils
import app.media.alpha
import app.media.findNode
import app.media.height
import app.media.width
import app.weapon.coroutine.SpineGunCallback
import app.weapon.coroutine.WeaponCallbackAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import kotlinx.coroutines.sync.withLock
import androidx.lifecycle.LifecycleOwner

/**
 * Both activity arguments and the callbacks are only forwarded to SpineGunController2, in
 * constructor order. This class adds timestamps, the animator set and the layer ids on top of the
 * base controller's state.
 */
class LightSaberEffect(
    mActivity:SpineGunActivity,
    binding: ActivitySpineGunBinding,
    weapon:Weapon,
    activity: SpineGunActivity,
    callbackAdapter: (Int) -> Unit,
    spineCallback: (FireState) -> Any?,
    stateController: SpineStateController?
) : SpineGunController2(
mActivity,binding,weapon,activity, callbackAdapter, spineCallback, stateController
) {
    // 声音标识与开始播放时间
    private val timestamps = mutableMapOf<Int, Long>()

    @JvmField var enabled = false

    // 动画集
    @JvmField var animatorSet: AnimatorSet? = null
    @JvmField var firstDelay: Int = 100
    @JvmField var secondDelay: Int = 200
    @JvmField var thirdDelay: Int = 300
    // 播放声音时传入的标识
    @JvmField var timeoutKey: Int = -1

    // 当前播放的声音标识
    @JvmField var lastTriggerId: Int = -1
    @JvmField var pendingId: Int = -1
    /**
     * Stopped and set back to -1 by stopEffects, together with lastTriggerId.
     */
    @JvmField var resetId: Int = -1
    /**
     * Passed to AnimationUtil.delayFor by checkAndCharge, but only while the weapon is a
     * LightSaber and isPaused is true.
     */
    @JvmField var lightSaberId: Int = -1
    /**
     * Passed to AnimationUtil.delayFor at the start of every playEffectSequence, before the old
     * animator set is cancelled.
     */
    @JvmField var ledgerId: Int = -1

    @JvmField var lastAction: String = ""

    // The names the listeners and effect loaders use
    val lifecycleOwner: LifecycleOwner get() = activity

    /** When the glow starts to fade, the blade plays its dismiss animation. */
    suspend fun consumeWeaponState() = LoadTextCoroutine(this).run()

    /** A new effect's sounds are loaded before it is shown (LightSaberEffectLoader). */
    suspend fun prepareEffect() = loadShenshengSound()

    /** A saber that was lit before the effect changed is lit again with it. */
    suspend fun finishEffect() = onReset()

    companion object{
        // Holds the same job lock that stopEffects and runCharge take, so these two
        // LIGHT_RECTANGLE animations (indexes 5 and 6) are not queued in the middle of a stop or a
        // charge. If animationState is null, both animations are skipped, but playLightEffect is
        // still posted.
        suspend fun startEffects(u:LightSaberEffect){
            u.job.withLock {
                u.animationState?.let { state->
                    // 启动闪点动画
                    AnimationUtil.playAnimation(
                        state, "LIGHT_RECTANGLE",5,"guangyun_chuxian", false
                    )
                }
                u.animationState?.let { state->
                    // 启动闪光动画
                    AnimationUtil.playAnimation(
                        state, "LIGHT_RECTANGLE",6,"guangzhu_chuxian", false
                    )
                }
                // playLightEffect gets the current weapon's name and is posted to the main thread
                // while the lock is still held.
                CoroutineDispatch.runOnMain { u.playLightEffect(u.weapon.name) }
            }
        }
    }

    /**
     * 创建透明动画
     */
    fun createFadeAnimator(effectName: String) = ValueAnimator.ofFloat(1f, 0f).apply {
        // Each fade goes from 1 to 0 in 300 ms. A whole sequence built from these fades therefore
        // lasts 300 ms, because its fades run together.
        duration = 300
        interpolator = DecelerateInterpolator()
        // The listener gets every animated value together with the layer name it belongs to. The
        // trailing 0 is passed on unchanged.
        addUpdateListener(LightningAnimListener(this@LightSaberEffect, effectName, 0))
    }

    /**
     * 创建基础动画集
     */
    fun createAnimatorSet(): AnimatorSet {
        return AnimatorSet().apply {
            // The base set fades the unsuffixed rectangle and saber-effect layers in parallel.
            // playEffectSequence nests this set inside larger sets for names that have extra
            // groups.
            playTogether(
                createFadeAnimator("LIGHT_RECTANGLE"),
                createFadeAnimator("LIGHT_SABER_EFFECT"),
            )
            // This listener is attached only to this base set, not to the outer sets built in
            // playEffectSequence.
            addListener(WeaponAnimatorListener(this@LightSaberEffect, 0))
        }
    }

    /**
     * 创建效果
     */
    override suspend fun createEffect(
        stateController: SpineStateController,
        name: String
    ) {}

    /**
     * 应用效果配置
     */
    fun applyEffectTransforms(stateController: SpineStateController,name:String) {

        // 获取缩放值
        val scale = if (isLoading) activity.spineScale + 0.05f else activity.spineScale

        // 重置缩放
        stateController.state.getState("LIGHT_SABER_EFFECT")?.apply {
            // All six root nodes go back to scale 1 before any sizing. Because of this, the sizes
            // set below do not stack on scales left by an earlier weapon. A missing state or root
            // node is skipped.
            findNode("root")?.apply {
                scaleX = 1f
                scaleY = 1f
            }
        }

        stateController.state.getState("LIGHT_SABER_EFFECT1")?.apply {
            findNode("root")?.apply {
                scaleX = 1f
                scaleY = 1f
            }
        }

        stateController.state.getState("LIGHT_SABER_EFFECT2")?.apply {
            findNode("root")?.apply {
                scaleX = 1f
                scaleY = 1f
            }
        }

        stateController.state.getState("LIGHT_RECTANGLE")?.apply {
            findNode("root")?.apply {
                scaleX = 1f
                scaleY = 1f
            }
        }

        stateController.state.getState("LIGHT_RECTANGLE1")?.apply {
            findNode("root")?.apply {
                scaleX = 1f
                scaleY = 1f
            }
        }

        stateController.state.getState("LIGHT_RECTANGLE2")?.apply {
            findNode("root")?.apply {
                scaleX = 1f
                scaleY = 1f
            }
        }

        // 重置透明度
        stateController.getEntry("LIGHT_SABER_EFFECT")?.apply {
            // The primary glow is hidden each time transforms are applied, which includes every
            // weapon change.
            alpha = 0f
        }

        stateController.state.getState("LIGHT_SABER")?.apply {
            // The unsuffixed group (effect, rectangle, dismiss, sparks) copies the size of the
            // blade's texiao node. If LIGHT_SABER or texiao is missing, none of the four is
            // resized.
            findNode("texiao")?.let { node ->
                stateController.state.getState("LIGHT_SABER_EFFECT")?.findNode("root")?.apply {
                    // Example: texiao is 200 by 40 and spineScale is 1.0. While isLoading, scale
                    // is 1.05, so the roots become 210 by 42. When not loading, they become 200 by
                    // 40.
                    width = node.width * scale
                }
                stateController.state.getState("LIGHT_SABER_EFFECT")?.findNode("root")?.apply {
                    height = node.height * scale
                }
                stateController.state.getState("LIGHT_RECTANGLE")?.findNode("root")?.apply {
                    width = node.width * scale
                }
                stateController.state.getState("LIGHT_RECTANGLE")?.findNode("root")?.apply {
                    height = node.height * scale
                }
                stateController.state.getState("LIGHT_SABER_DISMISS")?.findNode("root")?.apply {
                    width = node.width * scale
                }
                stateController.state.getState("LIGHT_SABER_DISMISS")?.findNode("root")?.apply {
                    height = node.height * scale
                }
                stateController.state.getState("HUO_XING")?.findNode("root")?.apply {
                    width = node.width * scale
                }
                stateController.state.getState("HUO_XING")?.findNode("root")?.apply {
                    height = node.height * scale
                }
            }
        }

        when(name){
            "LightSaber-K",
            "LightSaber-D",
            "LightSaber-I"->{
                stateController.state.getState("LIGHT_SABER")?.apply {
                    findNode("texiao2")?.let { node ->
                        stateController.state.getState("LIGHT_SABER_EFFECT1")?.findNode("root")?.apply {
                            width = node.width * scale
                        }
                        stateController.state.getState("LIGHT_SABER_EFFECT1")?.findNode("root")?.apply {
                            height = node.height * scale
                        }

                        stateController.state.getState("LIGHT_SABER_EFFECT1")?.findNode("root")?.apply {
                            rotation = 180f
                        }

                        stateController.state.getState("LIGHT_RECTANGLE1")?.findNode("root")?.apply {
                            width = node.width * scale
                        }
                        stateController.state.getState("LIGHT_RECTANGLE1")?.findNode("root")?.apply {
                            height = node.height * scale
                        }
                        stateController.state.getState("LIGHT_RECTANGLE1")?.findNode("root")?.apply {
                            rotation = 180f
                        }
                        stateController.state.getState("LIGHT_SABER_DISMISS1")?.findNode("root")?.apply {
                            width = node.width * scale
                        }
                        stateController.state.getState("LIGHT_SABER_DISMISS1")?.findNode("root")?.apply {
                            height = node.height * scale
                        }
                        stateController.state.getState("LIGHT_SABER_DISMISS1")?.findNode("root")?.apply {
                            rotation = 180f
                        }
                        stateController.state.getState("HUO_XING1")?.findNode("root")?.apply {
                            width = node.width * scale
                        }
                        stateController.state.getState("HUO_XING1")?.findNode("root")?.apply {
                            height = node.height * scale
                        }
                        stateController.state.getState("HUO_XING1")?.findNode("root")?.apply {
                            rotation = 180f
                        }
                    }
                }
            }
            "LightSaber-G",
            "LightSaber-B" -> {
                stateController.state.getState("LIGHT_SABER")?.apply {
                    findNode("texiao2")?.let { node ->
                        stateController.state.getState("LIGHT_SABER_EFFECT1")?.findNode("root")?.apply {
                            width = node.width * scale
                        }
                        stateController.state.getState("LIGHT_SABER_EFFECT1")?.findNode("root")?.apply {
                            height = node.height * scale
                        }

                        stateController.state.getState("LIGHT_SABER_EFFECT1")?.findNode("root")?.apply {
                            rotation = 90f
                        }

                        stateController.state.getState("LIGHT_RECTANGLE1")?.findNode("root")?.apply {
                            width = node.width * scale
                        }
                        stateController.state.getState("LIGHT_RECTANGLE1")?.findNode("root")?.apply {
                            height = node.height * scale
                        }
                        stateController.state.getState("LIGHT_RECTANGLE1")?.findNode("root")?.apply {
                            rotation = 90f
                        }
                        stateController.state.getState("LIGHT_SABER_DISMISS1")?.findNode("root")?.apply {
                            width = node.width * scale
                        }
                        stateController.state.getState("LIGHT_SABER_DISMISS1")?.findNode("root")?.apply {
                            height = node.height * scale
                        }
                        stateController.state.getState("LIGHT_SABER_DISMISS1")?.findNode("root")?.apply {
                            rotation = 90f
                        }
                        stateController.state.getState("HUO_XING1")?.findNode("root")?.apply {
                            width = node.width * scale
                        }
                        stateController.state.getState("HUO_XING1")?.findNode("root")?.apply {
                            height = node.height * scale
                        }
                        stateController.state.getState("HUO_XING1")?.findNode("root")?.apply {
                            rotation = 90f
                        }
                    }
                }

                    // Group 2 is sized from the separate texiao3 node, so it can differ from group
                    // 1. If texiao3 is missing, group 2 is left untouched while group 1 is still
                    // set.
                    stateController.state.getState("LIGHT_SABER")?.apply {
                        findNode("texiao3")?.let { node ->
                            stateController.state.getState("LIGHT_SABER_EFFECT2")?.findNode("root")?.apply {
                                width = node.width * scale
                            }
                            stateController.state.getState("LIGHT_SABER_EFFECT2")?.findNode("root")?.apply {
                                height = node.height * scale
                            }

                            stateController.state.getState("LIGHT_SABER_EFFECT2")?.findNode("root")?.apply {
                                rotation = -90f
                            }

                            stateController.state.getState("LIGHT_RECTANGLE2")?.findNode("root")?.apply {
                                width = node.width * scale
                            }
                            stateController.state.getState("LIGHT_RECTANGLE2")?.findNode("root")?.apply {
                                height = node.height * scale
                            }
                            stateController.state.getState("LIGHT_RECTANGLE2")?.findNode("root")?.apply {
                                rotation = -90f
                            }
                            stateController.state.getState("LIGHT_SABER_DISMISS2")?.findNode("root")?.apply {
                                width = node.width * scale
                            }
                            stateController.state.getState("LIGHT_SABER_DISMISS2")?.findNode("root")?.apply {
                                height = node.height * scale
                            }
                            stateController.state.getState("LIGHT_SABER_DISMISS2")?.findNode("root")?.apply {
                                rotation = -90f
                            }
                            stateController.state.getState("HUO_XING2")?.findNode("root")?.apply {
                                width = node.width * scale
                            }
                            stateController.state.getState("HUO_XING2")?.findNode("root")?.apply {
                                height = node.height * scale
                            }
                            stateController.state.getState("HUO_XING2")?.findNode("root")?.apply {
                                rotation = -90f
                            }
                    }
                }
            }
        }
    }

    /**
     * 清理效果
     */
    override suspend fun stopEffects() {
        // Every sound layer still recorded in timestamps is stopped, and the map is emptied, under
        // the job lock. runCharge holds the same lock while it adds entries, so no entry can be
        // added between the stop and the clear.
        job.withLock {
            val keyList = mutableListOf<Int>()
            // The keys are copied to a list first, so the stop loop does not walk the map's live
            // key set.
            keyList.addAll(timestamps.keys)
            keyList.forEach {
                AnimationUtil.stopLayer(
                    this@LightSaberEffect,
                    it
                )
            }
            keyList.clear()
            timestamps.clear()
        }

        // The base controller's cleanup runs only after the lock has been released.
        super.stopEffects()

        AnimationUtil.stopLayer(
            this@LightSaberEffect,
            lastTriggerId
        )
        // Reset to -1 after stopping, so a later stopEffects passes -1 instead of an already
        // stopped id.
        lastTriggerId = -1

        AnimationUtil.stopLayer(
            this@LightSaberEffect,
            resetId
        )
        resetId = -1

        // 播放闪点关闭动画
        // 播放闪光关闭动画
        playEffectSequence(weapon.name)

        // The color chooser is hidden only when isRunning is false. The cast assumes soundHolder's
        // binding is the action layout; if it is not, the cast throws ClassCastException.
        if (!isRunning.get()){
            // 关闭颜色选择
            val binding = activity.soundHolder.viewBinding as LayoutWeaponActivityActionBinding
            ViewUtils.hide(binding.conColorChoose)
        }
    }

    suspend fun playEffectSequence(name: String) {
        // Called before the previous set is cancelled and the new one is built.
        AnimationUtil.delayFor(
            this@LightSaberEffect,
            ledgerId,
        )

        // Dispatched before animatorSet is replaced, and StartAnimatorCoroutine only after the new
        // set is assigned. Both run on the main thread, where animators run.
        CoroutineDispatch.runOnMain(CancelAnimatorCoroutine(this@LightSaberEffect, null))

        animatorSet = when (name) {

            "LightSaber-B",
            "LightSaber-G" -> {
                AnimatorSet().apply {
                    playTogether(
                        createAnimatorSet(),
                        AnimatorSet().apply {
                            playTogether(
                                createFadeAnimator("LIGHT_RECTANGLE1"),
                                createFadeAnimator("LIGHT_SABER_EFFECT1")
                            )
                        },
                        AnimatorSet().apply {
                            playTogether(
                                createFadeAnimator("LIGHT_RECTANGLE2"),
                                createFadeAnimator("LIGHT_SABER_EFFECT2")
                            )
                        }
                    )
                }
            }
            "LightSaber-K",
            "LightSaber-D",
            "LightSaber-I"->{
                AnimatorSet().apply {
                    playTogether(
                        createAnimatorSet(),
                        AnimatorSet().apply {
                            playTogether(
                                createFadeAnimator("LIGHT_RECTANGLE1"),
                                createFadeAnimator("LIGHT_SABER_EFFECT1")
                            )
                        }
                    )
                }
            }
            else -> {
                createAnimatorSet()
            }
        }

        CoroutineDispatch.runOnMain(StartAnimatorCoroutine(this@LightSaberEffect, null))
    }

    override fun stopAll() {
        // The current fade is cancelled before the base controller stops everything else. A null
        // set is skipped.
        animatorSet?.cancel()
        super.stopAll()
    }

    /**
     * 执行充能
     */
    override suspend fun runCharge() {

        // onReset sets isSuspended, so a reset while running plays a sound even below strength 1.
        // If strength is under 1 and not suspended, nothing in this block runs and control goes
        // straight to runChargeLoop.
        if(strength < 1 && !isSuspended){

        }else{
            // While touchBusy is set, the running fade is left alone and no notification task is
            // posted, but the sound below still plays.
            if (touchBusy.get()){

            }else{
                // 停止动画
                animatorSet?.cancel()
                // 启动协程通知
                CoroutineDispatch.runOnMain { NotificationPermissionTask(this@LightSaberEffect).run() }
            }

            // 线程锁处理
            job.withLock {
                // Old entries are collected first and removed after the loop. Removing from a
                // LinkedHashMap inside its forEach would throw ConcurrentModificationException.
                val deleteKeys = mutableListOf<Int>()
                // Example at now = 6200: an entry from 5000 is 1200 ms old, so it is stopped and
                // dropped. One from 5500 is 700 ms old and stays. One exactly 1000 ms old also
                // stays, because the test is strictly greater.
                timestamps.forEach { (key, value) ->
                    if (System.currentTimeMillis() - value > 1000){
                        AnimationUtil.stopLayer(this@LightSaberEffect, key)
                        deleteKeys.add(key)
                    }
                }
                deleteKeys.forEach {
                    timestamps.remove(it)
                }

                // The new sound is played with timeoutKey, and its returned id becomes
                // lastTriggerId. Recording it with the current time lets a later runCharge expire
                // it after one second, and lets stopEffects stop it. A repeated id overwrites the
                // older start time.
                lastTriggerId = playSoundFor(
                    timeoutKey,
                    -1
                )
                timestamps[lastTriggerId] = System.currentTimeMillis()

            }
        }

        // runChargeLoop is called on every path, including when no sound was played.
        runChargeLoop(this@LightSaberEffect)
    }

    override suspend fun checkAndCharge() {
        // Only a LightSaber that is paused waits on the lightSaberId delay before the base charge
        // check. Every other case goes straight to super.
        if ((weapon is LightSaber) && isPaused) {
            AnimationUtil.delayFor(
                this@LightSaberEffect,
                lightSaberId,
            )
        }

        super.checkAndCharge()
    }

    /**
     * 处理武器切换
     */
    override suspend fun onWeaponChanged(newWeapon: Weapon,stateController: SpineStateController) {

        // 更新状态
        applyEffectTransforms(stateController,newWeapon.name)
        // Transforms are applied with the new weapon's name on the calling coroutine. Only after
        // that is the color coroutine posted to the main thread.
        CoroutineDispatch.runOnMain { SaberColorCoroutine(this@LightSaberEffect).run() }
    }

    /**
     * 执行重置
     */
    override suspend fun onReset() {
        // Nothing happens unless the saber is held or running.
        if (!isHeld.get() && !isRunning.get()) return
        // isSuspended keeps whether the saber was running, which decides runCharge's strength
        // check. Example: running with strength 0 gives isSuspended true, so a sound plays. Held
        // but not running with strength 0 gives false, so no sound plays.
        isSuspended = isRunning.get()
        isRunning.set(false)
        CoroutineDispatch.runOnMain(delay100Ms())
        runCharge()
    }

    /**
     * 特效延时事件传递
     */
    override suspend fun onDelayedMessage(msg: Int) {
        // Message 101 always recharges. Message 102 recharges only when weapon.isRepeatable() is
        // true. Any other code is ignored.
        when(msg){
            101 -> {
                runCharge()
            }
            102 -> {
                if(weapon.isRepeatable()){
                    runCharge()
                }
            }
        }
    }

    /**
     * 执行震动
     */
    override suspend fun runVibration() {
        // This override only posts loadSaberSounds to the main thread; the base runVibration is
        // not called.
        CoroutineDispatch.runOnMain { loadSaberSounds() }
    }


}
