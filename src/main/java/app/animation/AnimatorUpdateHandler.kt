package app.animation

import android.animation.ValueAnimator
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

/**
 * mode picks the target's type: 1 expects a RussianRouletteActivity, any other value an
 * ActivityWeaponBinding. A mismatched target throws ClassCastException on the
 * first frame.
 */
class AnimatorUpdateHandler(private val target: Any, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            1 -> {
                val value = animation.animatedValue as Float
                val activity = target as RussianRouletteActivity
                activity.applySceneAlpha(activity.sceneView, value)
            }
            else -> {
                val value = animation.animatedValue
                if (value is Float) {
                    (target as ActivityWeaponBinding).ivPicGun.translationY = value.toFloat()
                }
            }
        }
    }
}
