/*
 * Reacts to animator lifecycle events for two controllers, using kind to choose what owner is cast
 * to and what target holds. For kind 0, start clears and rewinds the layoutBinding views, and end
 * or cancel may restart flashAnimator. For the lightning kind, start plays the flash and lightning
 * views, repeat launches ArcFlashCoroutine, end swaps to the particle view, and cancel stops
 * everything. If owner and target do not match kind, the casts throw ClassCastException.
 */
package app.weapon.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.lifecycleScope
import app.view.ViewUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity
import kotlinx.coroutines.launch

/** Animator callbacks shared by two controllers: [kind] 0 drives the fire-gun effects, 1 the lightning effects. */
internal class AnimationListener(
    private val owner: WeaponController,
    private val target: Any?,
    private val kind: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        // Here and in onAnimationEnd and onAnimationStart, any kind other than 0 falls into the
        // else branch and is handled as the lightning kind.
        when (kind) {
            0 -> {
                super.onAnimationCancel(animation)
                val controller = owner as ActiveFireGunController
                // The flash restarts only if the gun's effect is on, lavLight does not repeat,
                // and the flash is not already running. That last check stops a second start.
                if ((target as TechnologyGun).isSilenced() &&
                    controller.layoutBinding.lavLight.repeatCount == 0 &&
                    !controller.flashAnimator.isRunning
                ) controller.flashAnimator.start()
            }
            else -> {
                super.onAnimationCancel(animation)
                val controller = owner as TechnologyGunController
                controller.lightningBinding.lavFlash.cancelAnimation()
                controller.lightningBinding.lavParticle.cancelAnimation()
                controller.lightningBinding.lavLightning.cancelAnimation()
                // flashAnimator is cancelled only while it is running, so an idle animator is left
                // alone.
                if (controller.flashAnimator.isRunning) controller.flashAnimator.cancel()
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                val controller = owner as ActiveFireGunController
                // This uses the same condition as onAnimationCancel, so flashAnimator resumes
                // whether the animation ends normally or after a cancel.
                if ((target as TechnologyGun).isSilenced() &&
                    controller.layoutBinding.lavLight.repeatCount == 0 &&
                    !controller.flashAnimator.isRunning
                ) controller.flashAnimator.start()
            }
            else -> {
                super.onAnimationEnd(animation)
                val controller = owner as TechnologyGunController
                controller.lightningBinding.lavFlash.cancelAnimation()
                controller.lightningBinding.lavLightning.cancelAnimation()
                // reverse plays flashAnimator backwards from its current point, undoing the
                // start() made in onAnimationStart.
                controller.flashAnimator.reverse()
                ViewUtils.show(controller.lightningBinding.lavParticle)
                controller.lightningBinding.lavParticle.playAnimation()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            // Only kind 1 acts on repeats, and here target is a WeaponActivity rather than the
            // TechnologyGun used by kind 0.
            1 -> {
                super.onAnimationRepeat(animation)
                val activity = target as WeaponActivity
                // Each repeat launches a new ArcFlashCoroutine in the activity's lifecycleScope,
                // so runs still pending are cancelled when the activity is destroyed.
                activity.lifecycleScope.launch {
                    ArcFlashCoroutine(owner as TechnologyGunController)()
                }
            }
            else -> super.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationStart(animation)
                val controller = owner as ActiveFireGunController
                controller.layoutBinding.lavParticle.cancelAnimation()
                // Both views are rewound to frame 0 and then cancelled, so they sit stopped on
                // their first frame as the new animation begins.
                controller.layoutBinding.lavLaser.setFrame(0)
                controller.layoutBinding.lavLight.setFrame(0)
                controller.layoutBinding.lavLaser.cancelAnimation()
                controller.layoutBinding.lavSmoke.cancelAnimation()
                controller.layoutBinding.lavLight.cancelAnimation()
                // Posting to lavLight's queue runs AnimationRunnable with 2 only after this
                // callback and the cancellations above have finished.
                controller.layoutBinding.lavLight.post(
                    AnimationRunnable(controller, 2)
                )
            }
            else -> {
                super.onAnimationStart(animation)
                val controller = owner as TechnologyGunController
                ViewUtils.show(controller.lightningBinding.lavFlash)
                controller.lightningBinding.lavFlash.playAnimation()
                ViewUtils.show(controller.lightningBinding.lavLightning)
                controller.lightningBinding.lavLightning.playAnimation()
                // flashAnimator starts together with the two views; onAnimationEnd later reverses
                // it and onAnimationCancel cancels it.
                controller.flashAnimator.start()
            }
        }
    }
}
