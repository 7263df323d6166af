/*
 * Forwards each ValueAnimator frame according to kind. With kind 0 the owner is a
 * LightSaberEffect, and each update launches an AnimatedValueUpdater for the string target in that
 * effect's lifecycle scope. Any other kind treats the owner as a TechnologyGunController and moves
 * the lightning, the flash and the gun image horizontally by the animated value.
 */
package app.weapon.ui

import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import app.coroutine.CoroutineDispatch
import app.ui.ViewBindingHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding

class LightningAnimListener(
    private val owner: ViewBindingHolder<*>,
    private val target: Any?,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // The owner and target casts must match kind, or the update throws
                // ClassCastException.
                val self = owner as LightSaberEffect
                CoroutineDispatch.launchTask(self.lifecycleOwner.lifecycleScope) {
                    AnimatedValueUpdater(animation, self, target as String)()
                }
            }

            else -> {
                val v = animation.animatedValue
                // Non-Float values are ignored, so an int-valued animator leaves the views in
                // place.
                if (v is Float) {
                    val self = owner as TechnologyGunController
                    self.lightningBinding.lavLightning.translationX = v
                    self.lightningBinding.lavFlash.translationX = v
                    (target as ActivityWeaponBinding).ivPicGun.translationX = v
                }
            }
        }
    }
}
