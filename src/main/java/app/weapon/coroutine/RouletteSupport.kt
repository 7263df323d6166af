package app.weapon.coroutine

import android.animation.ValueAnimator
import android.media.AudioAttributes
import android.media.SoundPool
import android.view.View
import com.badlogic.gdx.scenes.scene2d.Stage
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import stage.StageHolder
import vibration.VibrationSettings

// Small helpers of the roulette screen.

/** Vibration is used only where the device has a vibrator. */
fun canVibrate(): Boolean = VibrationSettings.isEnabled()

/** The stage of the current Spine surface, if any. */
val currentScene: Stage?
    get() = StageHolder.stage

fun View.dismiss() {
    visibility = View.GONE
}

fun View.isShowing(): Boolean = visibility == View.VISIBLE

/** Spin animator updates: kind 1 moves the cylinder of a RussianRouletteActivity. */
class SpinUpdateListener(@JvmField val target: Any, @JvmField val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> (target as RussianRouletteActivity).setCylinderProgress(animation.animatedValue as Float)
        }
    }
}

/** Lazy values of the roulette screen: kind 15 is its SoundPool. */
class ValueProvider(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        15 -> SoundPool.Builder()
            .setMaxStreams(10)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
            .build()
        else -> null
    }
}
