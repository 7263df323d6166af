/*
 * Reacts to one animation for an ActiveFireGunController, and kind chooses how. With kind 0, the
 * end of the animation launches owner.onParticleEnd in the owner's scope. With any other kind, the
 * start makes the action binding's lavParticle opaque, cancels any particleJob and stores a new
 * job running playParticle in its place. Cancel and start only call through to the base adapter.
 */
package app.weapon.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.launch

class TimeBombAnimListener(
    val owner: ActiveFireGunController,
    val kind: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationCancel(animation)
                val tag = owner.tag
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                val tag = owner.tag
                owner.scope.launch { owner.onParticleEnd() }
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationStart(animation)
                val tag = owner.tag
            }
            else -> {
                super.onAnimationStart(animation)
                val tag = owner.tag
                owner.getActionBinding().lavParticle.alpha = 1.0f
                owner.getActionBinding().lavParticle.e()
                // Cancelling first means a job that is replaced below does not keep running with
                // nothing referring to it.
                owner.particleJob?.cancel()
                // restart the particle coroutine
                owner.particleJob = owner.scope.launch { owner.playParticle() }
            }
        }
    }
}
