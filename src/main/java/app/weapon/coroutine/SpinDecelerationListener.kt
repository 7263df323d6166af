/*
 * Slows a roulette spin frame by frame and turns angle changes into spin steps of 60. Speed and
 * last angle are held in Ref.FloatRef objects, so changes made here last beyond each frame and are
 * seen by whoever holds the same refs.
 */
package app.weapon.coroutine

import android.animation.ValueAnimator
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import kotlin.jvm.internal.Ref

class SpinDecelerationListener(
    private val speed: Ref.FloatRef,
    private val activity: RussianRouletteActivity,
    private val lastAngle: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Speed decays by 5% each frame. Starting from 1.0 it drops below 0.02 on the 77th frame,
        // and that ends the spin.
        speed.element *= 0.95f
        val alpha = speed.element * (1.0f - animation.animatedFraction)
        activity.applySceneAlpha(activity.sceneView, alpha)
        val currentAngle = activity.currentAngle()
        if (currentAngle != lastAngle.element) {
            // One step for every sixth of the angle range passed
            val steps = ((currentAngle - lastAngle.element) / 0.16666667f).toInt()
            // toInt truncates toward zero: a change of 0.4 gives 2 steps and spinBy(120). A change
            // under a sixth gives 0 and keeps lastAngle, so small changes add up.
            if (steps != 0) {
                // With alpha at zero or below, for example a negative speed, the step sign flips.
                if (alpha > 0.0f) {
                    activity.setSpinPivot(activity.spinPivot)
                    activity.spinBy(steps * 60)
                } else {
                    activity.setSpinPivot(activity.spinPivot)
                    activity.spinBy(steps * -60)
                }
                lastAngle.element = currentAngle
            }
        }
        if (Math.abs(speed.element) < 0.02f) {
            animation.cancel()
            activity.finishSpin(speed.element)
        }
    }
}
