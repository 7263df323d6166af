/*
 * Each frame, the listener reacts according to kind. Kind 0 fades the light, smoke and laser views
 * together and calls b() on each once the value is 0f. Kind 1 launches animatorUpdateCoroutine on
 * the owner's adController scope. Any other kind slides the target view by padding times the value
 * while fading the views.
 */
package app.weapon.ui

import android.animation.ValueAnimator
import kotlinx.coroutines.launch

class AlphaUpdateListener(private val owner: ActiveFireGunController, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val alpha = animation.animatedValue as? Float
                alpha?.let {
                    owner.layoutBinding().lavLight.alpha = it
                    owner.layoutBinding().lavSmoke.alpha = it
                    owner.layoutBinding().lavLaser.alpha = it
                    // The check is an exact match, so it runs only on a frame whose value is 0f,
                    // such as the last frame of a fade to 0.
                    if (it == 0f) {
                        owner.layoutBinding().lavLight.b()
                        owner.layoutBinding().lavSmoke.b()
                        owner.layoutBinding().lavLaser.b()
                    }
                }
            }
            1 -> owner.adController.launch { animatorUpdateCoroutine(animation, owner) }

            else -> {
                (animation.animatedValue as? Float)?.let {
                    // For example, with padding 120 and a value of 0.5, translationY becomes 60.
                    owner.targetView().translationY = owner.padding * it
                    owner.layoutBinding().lavLight.alpha = it
                    owner.layoutBinding().lavLaser.alpha = it
                    owner.layoutBinding().lavSmoke.alpha = it

                    // This runs on each frame above one third while lavLight.e_3.f() stays false.
                    if (it > 0.3333333f && !owner.layoutBinding().lavLight.e_3.f()) {
                        owner.layoutBinding().lavLight.frame = 0
                        owner.layoutBinding().lavLaser.frame = 0
                        owner.layoutBinding().lavLight.post(AnimationRunnable(owner, 0))
                    }
                }
            }
        }
    }
}
