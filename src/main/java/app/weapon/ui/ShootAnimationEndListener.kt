/*
 * When the watched animation ends, this listener posts a ShootEffectCleanup onto the active
 * layout's root view. It hands over the effect reference, itself and all four animators, so the
 * cleanup can detach the view and stop them. Posting delays the cleanup until after this end
 * callback has returned.
 */
package app.weapon.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutGunShootActiveBinding
import kotlin.jvm.internal.Ref

class ShootAnimationEndListener(
    private val owner: MechanicalFireView,
    private val ref: Any?,
    private val animator: ValueAnimator,
    private val animator1: ValueAnimator,
    private val setAnimator: AnimatorSet,
    private val moveAnimator: ObjectAnimator
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val v = owner.viewBinding
        (v as LayoutGunShootActiveBinding).root.post(
            ShootEffectCleanup(ref, owner, animation, this, animator, animator1, setAnimator, moveAnimator)
        )
    }
}
