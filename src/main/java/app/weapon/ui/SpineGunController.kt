/*
 * Drives a Spine gun's effects by matching event names against string resources. One event runs
 * one animation step; another runs PresetSetupCoroutine on the UI dispatcher. Each step picks a
 * track name from a counter that cycles 1..50, looks up a skeleton and bone on the main thread,
 * and animates from the bone's y to 20 past the screen height. A multiplier taken from a repeating
 * table and scaled by 50 goes with it. counter and frequencyIndex persist between calls, so
 * successive events walk both sequences.
 */
package app.weapon.ui

import android.Manifest
import android.animation.ValueAnimator
import app.util.CoroutineUtils
import app.coroutine.CoroutineDispatch
import app.notification.WeaponSoundPlayer as PostNotificationCoroutine
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.Bone
import app.media.SpineStateController
import app.permission.PermissionDialogBuilder as PermissionUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import kotlinx.coroutines.launch

internal class SpineGunController(
    mActivity: SpineGunActivity,
    binding: ActivitySpineGunBinding,
    weapon: Weapon,
    activity: SpineGunActivity,
    host: (Int) -> Unit,
    callback: (FireState) -> Any?,
    stateController: SpineStateController?
) : SpineGunController2(mActivity, binding, weapon, activity, host, callback, stateController) {
    /**
     * There are 27 entries, swinging between -8 and 8, and one entry is consumed per animation
     * step.
     */
    val frequencies: ArrayList<Float> = arrayListOf(
        0.0f, -2.0f, -4.0f, -8.0f, -4.0f, -2.0f, 0.0f, 1.0f, 2.0f, 4.0f, 8.0f,
        4.0f, 2.0f, 1.0f, 0.0f, -2.0f, -4.0f, -6.0f, -8.0f, -4.0f, -2.0f, -1.0f,
        0.0f, 1.0f, 2.0f, 4.0f, 6.0f
    )

    var counter = 0
    var frequencyIndex = 0

    override suspend fun createEffect(c: SpineStateController, eventName: String) {
        val context = context
        when (eventName) {
            // Event names that match neither resource do nothing.
            context.getString(2131821238) -> {
                runAnimationLoop(c)
            }
            context.getString(2131821249) -> {
                CoroutineDispatch.withUi { PresetSetupCoroutine(this@SpineGunController, c)() }
            }
        }
    }

    /**
     * Empty override, so this gun has no vibration.
     */
    override suspend fun runVibration() {
    }

    suspend fun runAnimationLoop(c: SpineStateController) {
        // When the IsNotReadyCoroutine check is true, ShutdownCoroutine runs first; the sound
        // player is launched on the application scope only if notifications are permitted, so it
        // outlives this call.
        if (CoroutineDispatch.runOnMain(IsNotReadyCoroutine(2, null)) as Boolean) {
            CoroutineDispatch.runOnMain(ShutdownCoroutine(2, null))
            val context = context
            if (PermissionUtils.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
                WeaponApplication.applicationScope().launch { PostNotificationCoroutine().play() }
            }
        }

        // The counter cycles 1..50: for example, 50 becomes 51 and is reset to 1, so the track
        // names run "1" to "50".
        counter++
        if (counter > 50) {
            counter = 1
        }

        val trackName = counter.toString()
        // Either lookup returning null ends the step without animating, although counter has
        // already advanced.
        val track = CoroutineDispatch.runOnMain(FireEffectUpdater(trackName, c, null)) as Skeleton? ?: return
        val skeleton = CoroutineDispatch.runOnMain(RootViewLookup(track, null)) as Bone? ?: return

        val animator = ValueAnimator.ofFloat(skeleton.y, CoroutineUtils.screenHeight() + 20.0f) ?: return

        // The index is incremented before it is read, so the first step reads index 1 (-2.0);
        // after index 26 it wraps to 0.
        frequencyIndex++
        if (frequencyIndex >= frequencies.size) {
            frequencyIndex = 0
        }

        val freq = frequencies.getOrNull(frequencyIndex)
        // For example, -4.0 gives -200.0; 0 is used only if the index falls outside the list.
        val multiplier = if (freq != null) freq * 50 else 0.0f
        CoroutineDispatch.runOnMain { AnimatorStepCoroutine(skeleton, animator, multiplier, c, trackName)(this) }
    }
}
