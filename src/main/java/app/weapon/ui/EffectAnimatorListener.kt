/*
 * Hides one effect view of the host TechnologyGunController's lightningBinding once the animator
 * it listens to stops, whether it finished or was cancelled, so a stopped effect does not stay on
 * screen. The view is fixed by type at construction and is looked up on host at each callback.
 */
package app.weapon.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.view.hide

/**
 * 特效动画监听：动画结束或取消时隐藏对应视图
 * type 为 0 对应粒子，1 对应闪光，其余对应闪电
 */
class EffectAnimatorListener(
    private val host: TechnologyGunController,
    val type: Int
): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Any type other than 0 or 1, such as 2 or -1, hides lavLightning.
        when (type) {
            0 -> {
                super.onAnimationEnd(animation)
                host.lightningBinding.lavParticle.hide()
            }
            1 -> {
                super.onAnimationEnd(animation)
                host.lightningBinding.lavFlash.hide()
            }
            else -> {
                super.onAnimationEnd(animation)
                host.lightningBinding.lavLightning.hide()
            }
        }
    }

    /**
     * For each type, a cancel hides the same view as a normal end.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            0 -> {
                super.onAnimationCancel(animation)
                host.lightningBinding.lavParticle.hide()
            }
            1 -> {
                super.onAnimationCancel(animation)
                host.lightningBinding.lavFlash.hide()
            }
            else -> {
                super.onAnimationCancel(animation)
                host.lightningBinding.lavLightning.hide()
            }
        }
    }
}
