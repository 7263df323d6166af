/*
 * The listener's kind picks its reaction to animation events. Kind 0 hides the stun gun view on
 * end or cancel through the two show coroutines. Kind 1 launches HideStunGunCoroutine on end, and
 * kind 2 launches BombRunnerJob at start. Each launch runs in the fragment's scope, and every
 * other event only calls the adapter's default.
 */
package app.weapon.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FadeAnimatorListener(private val fragment: StunGunController, private val kind: Int) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                fragment.scope.launch { stunGunShowAltCoroutine(fragment) }
            }
            1 -> {
                super.onAnimationEnd(animation)
                // The unchecked cast lets the HideStunGunCoroutine object be passed directly as
                // the launch block.
                @Suppress("UNCHECKED_CAST")
                fragment.scope.launch(block = HideStunGunCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
            }

            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationCancel(animation)
                fragment.scope.launch { stunGunShowCoroutine(fragment) }
            }

            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            2 -> {
                super.onAnimationStart(animation)
                fragment.scope.launch { BombRunnerJob(fragment)(this) }
            }

            else -> super.onAnimationStart(animation)
        }
    }
}
