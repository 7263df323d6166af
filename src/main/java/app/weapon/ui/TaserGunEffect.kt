/*
 * Runs a taser-style weapon on top of SpineGunController2. runVibration loads the sound ids, and
 * runCharge starts the charge sounds and dispatches a charge task. onWeaponChanged scales and
 * places the taser skeleton roots, and stopEffects ends the sounds and vibration. Sound calls in
 * runCharge and stopEffects run while holding the shared job lock, so the sound id fields are
 * written and read under it. If runVibration has not run, the loaded ids stay 0.
 */
package app.weapon.ui

import androidx.lifecycle.lifecycleScope
import app.media.SpineStateController
import app.weapon.coroutine.SpineGunCallback
import app.weapon.coroutine.WeaponCallbackAdapter
import app.coroutine.CoroutineDispatch
import app.permission.PermissionDialogBuilder
import app.anim.AnimationUtil
import app.media.getNode
import app.weapon.ui.TaserEffectJob as TaserChargeTask
import app.notification.WeaponSoundPlayer
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import kotlinx.coroutines.launch

class TaserGunEffect(
    activity: SpineGunActivity,
    binding: ActivitySpineGunBinding,
    weapon: Weapon,
    spineActivity: SpineGunActivity,
    callbackAdapter: (Int) -> Unit,
    gunCallback: (FireState) -> Any?,
    stateController: SpineStateController?
) : SpineGunController2(
    activity,
    binding,
    weapon,
    spineActivity,
    callbackAdapter,
    gunCallback,
    stateController
) {
    /**
     * All four ids start at 0; runVibration fills startSoundId and tasingSoundId, while runCharge
     * sets chargeSoundId and stopSoundId from playback results.
     */
    var startSoundId: Int = 0
    var chargeSoundId: Int = 0
    var tasingSoundId: Int = 0
    var stopSoundId: Int = 0

    override suspend fun runCharge() {
        // Below strength 1, the whole start-up and createEffect are skipped and only the loop
        // runs.
        if (strength < 1) {
            return runChargeLoop()
        }
        // When starting is already set, only createEffect and the loop run.
        if (!starting.get()) {
            CoroutineDispatch.dispatch(TaserChargeTask(this, null))
            // Only these three names refresh stopSoundId; for other weapons it keeps its earlier
            // value, which stopEffects still passes on.
            if (weapon.name == "taser03" || weapon.name == "taser05" || weapon.name == "taser07") {
                stopSoundId = AnimationUtil.awaitSound(this, tasingSoundId)
            }
            val lock = job
            lock.lock(null)
            try {
                // This passes the chargeSoundId left from the previous charge (0 on the first)
                // before it is replaced by the new looping stream.
                AnimationUtil.playSound(this, chargeSoundId)
                // Start sound loops until stopped (-1).
                chargeSoundId = playSoundFor(startSoundId, -1)
            } finally {
                lock.unlock(null)
            }
            // On the first use, remember it and start the follow-up task only when notifications are permitted.
            if (!WeaponApplication.currentApplication.useStunGun) {
                WeaponApplication.currentApplication.useStunGun = true
                if (PermissionDialogBuilder.hasPermission(activity, "android.permission.POST_NOTIFICATIONS")) {
                    WeaponApplication.applicationScope().launch { WeaponSoundPlayer().play() }
                }
            }
        }
        // Without an animation state the charge ends here and the loop does not run.
        val state = animationState ?: return
        createEffect(state, weapon.name)
        runChargeLoop()
    }

    override suspend fun onWeaponChanged(
        weapon: Weapon,
        stateController: SpineStateController
    ) {
        // The factor comes from this.weapon, not the new weapon parameter: taser01 shrinks both
        // roots to 0.9, others grow them to 1.015.
        val f = if (this.weapon.name == "taser01") {
            0.9f
        } else {
            1.015f
        }
        val skeleton = stateController.state
        skeleton.getState("TASER_EFFECT")?.getNode("root")?.let {
            it.scaleX = f
            it.scaleY = f
        }
        skeleton.getState("TASER")?.getNode("root")?.let {
            it.scaleX = f
            it.scaleY = f
        }
        // While loading, the scale is 0.05 larger; with spineScale 1.0, a node at x = 100 puts the
        // effect root at 105.
        val scale = if (isLoading) {
            spineActivity.spineScale + 0.05f
        } else {
            spineActivity.spineScale
        }
        // Place the effect root on the weapon-specific effect node.
        skeleton.getState("TASER")?.getNode("special effects-" + this.weapon.name)?.let { node ->
            skeleton.getState("TASER_EFFECT")?.getNode("root")?.let {
                it.x = node.x * scale
                it.y = node.y * scale
            }
        }
    }

    override suspend fun awaitEffects() {
        // This launches in the activity's lifecycle scope and returns without waiting for the
        // task.
        spineActivity.lifecycleScope.launch { ScopedFlowTask(this@TaserGunEffect).run() }
    }

    override suspend fun createEffect(
        stateController: SpineStateController,
        root: String
    ) {
        // This does nothing, so the createEffect call in runCharge has no effect for this weapon.
        return
    }

    override suspend fun runVibration() {
        startSoundId = AnimationUtil.loadSound(this, weapon.getTaserSound())
        tasingSoundId = AnimationUtil.loadSound(this, "weaponsound/taser/taser gun1.MP3")
        activeStreamId = AnimationUtil.loadSound(this, weapon.getReloadSound())
    }

    override suspend fun stopEffects() {
        val lock = job
        lock.lock(null)
        try {
            CoroutineDispatch.dispatch(TaserEffectDismissJob(this, null))
            // runCatching keeps a failing cancel from throwing, so super.stopEffects and the final
            // dispatch still run after the lock is released.
            AnimationUtil.playSound(this, stopSoundId)
            AnimationUtil.playSound(this, chargeSoundId)
            val vibrator = vibrator
            if (vibrator != null) {
                runCatching { vibrator.cancel() }
            }
        } finally {
            lock.unlock(null)
        }
        super.stopEffects()
        CoroutineDispatch.dispatch { TaserEffectTask(this@TaserGunEffect).run() }
    }
}
