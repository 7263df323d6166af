/*
 * Controls a technology gun whose shots show a lightning layout inflated from a view stub, plus a
 * 0 to -2dp to 0 arc value animation. runFlashCycle spends one unit of progress per shot; with
 * none left, it plays the empty sound, clamps progress to 0 and stops. For stun-capable guns it
 * may also turn on the camera flash. A single shot plays the arc once, while continuous fire loops
 * it until onStopped sets its repeat count back to 0. release cancels the effects, and a resume
 * re-applies mute state.
 */
package app.weapon.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.reflect.DensityUtil
import app.permission.PermissionDialogBuilder
import app.sound.play
import app.view.ViewUtils
import app.view.mute
import app.view.unmute
import app.weapon.coroutine.WeaponCallbackAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutActiveFireTechnologyScienceArcBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.launch

class TechnologyGunController(
    binding: ActivityWeaponBinding,
    mWeapon: TechnologyGun,
    activity: WeaponActivity,
    host: WeaponCallbackAdapter,
    otherHost: WeaponCallbackAdapter
) : TechnologyFireView(binding, mWeapon, activity, host, otherHost) {
    /**
     * The stub is inflated once, at construction; inflating the same ViewStub again would throw,
     * so this binding must not be rebuilt.
     */
    val lightningBinding: LayoutActiveFireTechnologyScienceArcBinding = LayoutActiveFireTechnologyScienceArcBinding.bind(
        (activeBinding() as LayoutGunShootActiveBinding).vsActiveFireTechnologyScienceArc.inflate()
    )
    /**
     * The alpha fade and the arc below both last the weapon's consecutive-fire interval.
     */
    val flashAnimator: ObjectAnimator = ObjectAnimator.ofFloat(lightningBinding.lavLightning, "alpha", 0.0f, 1.0f).apply {
        duration = mWeapon.consecutiveInterval
    }
    val arcAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0f, DensityUtil.dpToPx(-2.0f), 0.0f).apply {
        duration = mWeapon.consecutiveInterval
        addUpdateListener(LightningAnimListener(this@TechnologyGunController, binding, 1))
        addListener(AnimationListener(this@TechnologyGunController, activity, 1))
    }

    /**
     * Each of the three animation views gets its own listener, told apart by the index 0, 1 or 2.
     */
    init {
        lightningBinding.lavParticle.addAnimatorListener(EffectAnimatorListener(this, 0))
        lightningBinding.lavFlash.addAnimatorListener(EffectAnimatorListener(this, 1))
        lightningBinding.lavLightning.addAnimatorListener(EffectAnimatorListener(this, 2))
    }

    /**
     * Empty override, so this gun does no separate sound preparation here.
     */
    override suspend fun prepareSounds() {
    }

    suspend fun runFlashCycle(): Boolean {
        beforeShoot()
        // Progress below 1 means no charge is left. The method returns false, so prepareStart does
        // not start the arc loop.
        if (progress < 1) {
            stateScope.launch { play(emptySoundId) }
            setProgress(0)
            onStopped()
            return false
        } else {
            val techGun = weapon as TechnologyGun
            // The flash is tried only for stun-capable guns; the shot still proceeds if the
            // feature or permission check fails.
            if (techGun.isStunCapable()) {
                val context = context
                val hasFlash = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                // Below API 23 the flash is driven through the camera, which needs the permission
                val hasPerms = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || PermissionDialogBuilder.hasPermission(context, Manifest.permission.CAMERA)
                if (hasFlash && hasPerms) {
                    getHelper().turnOn()
                }
            }
            // For example, progress 3 becomes 2; at progress 1 this shot succeeds and leaves 0, so
            // the next call takes the empty branch.
            val nextProgress = progress - 1
            setProgress(nextProgress)
            // refreshCount is launched on stateScope, so this method returns true without waiting
            // for it.
            stateScope.launch { refreshCount(1) }
            return true
        }
    }

    /**
     * Runs the base release first, then cancels the arc and all three effect animations so they
     * stop after release.
     */
    override fun release() {
        super.release()
        arcAnimator.cancel()
        lightningBinding.lavFlash.cancelAnimation()
        lightningBinding.lavLightning.cancelAnimation()
        lightningBinding.lavParticle.cancelAnimation()
    }

    override fun onLifecycleChanged(source: LifecycleOwner, targetState: Lifecycle.State) {
        super.onLifecycleChanged(source, targetState)
        // Only on reaching RESUMED is mute state re-applied from the weapon; any exception, such
        // as a failed cast, is printed and ignored.
        if (targetState.isAtLeast(Lifecycle.State.RESUMED)) {
            try {
                val techGun = weapon as TechnologyGun
                if (techGun.isSilenced()) {
                    lightningBinding.unmute()
                } else {
                    lightningBinding.mute()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A single shot gives up if startWeapon fails; otherwise it restarts the arc from the
     * beginning.
     */
    override suspend fun playFirstShot(): Boolean {
        if (!startWeapon()) {
            return false
        }
        if (arcAnimator.isRunning) {
            arcAnimator.cancel()
        }
        // Reset explicitly, since prepareStart may have left the repeat count at INFINITE.
        arcAnimator.repeatCount = 0
        arcAnimator.start()
        return true
    }

    override suspend fun prepareStart() {
        // Continuous fire consumes one charge first; when there is none, runFlashCycle has already
        // stopped the weapon, so the loop is not started.
        val success = runFlashCycle()
        if (!success) {
            return
        }
        if (arcAnimator.isRunning) {
            arcAnimator.cancel()
        }
        // onStopped later sets repeatCount back to 0 rather than cancelling the animator.
        arcAnimator.repeatCount = ValueAnimator.INFINITE
        arcAnimator.start()
    }

    override suspend fun onStopped() {
        super.onStopped()
        arcAnimator.repeatCount = 0
    }
}
