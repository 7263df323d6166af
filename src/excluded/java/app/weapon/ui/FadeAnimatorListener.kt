package app.weapon.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.launch

/**
 * kind 0 hides the stun gun on end or cancel, 1 runs HideStunGunCoroutine on end, and 2 runs
 * BombRunnerJob on start. Other kinds only call super.
 */
class FadeAnimatorListener(private val fragment: ResumeController, private val kind: Int) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                // The work is launched on adController, so this callback returns without waiting
                // for it.
                fragment.adController.launch { stunGunShowAltCoroutine(fragment) }
            }
            1 -> {
                super.onAnimationEnd(animation)
                fragment.adController.launch { HideStunGunCoroutine(fragment) }
            }

            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationCancel(animation)
                fragment.adController.launch { stunGunShowCoroutine(fragment) }
            }

            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            2 -> {
                super.onAnimationStart(animation)
                fragment.adController.launch { BombRunnerJob(fragment) }
            }

            else -> super.onAnimationStart(animation)
        }
    }
}
