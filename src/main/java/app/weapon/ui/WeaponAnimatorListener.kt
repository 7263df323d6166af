/*
 * Routes Animator callbacks by a numeric type, casting the untyped target to whatever that type
 * needs. Type 0 reacts only at start. Type 1 loops its ObjectAnimator while running and stops the
 * looping on cancel. Types 2 and 3 hide a reload group and cancel its instruction animation on
 * both end and cancel. Other types fall through to the adapter's empty callbacks.
 */
package app.weapon.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import androidx.lifecycle.lifecycleScope
import app.view.hide
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutSpineWeaponReloadingBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponReloadingGroupBinding
import kotlinx.coroutines.launch

/**
 * Animator listener whose reaction depends on [type]:
 * 0 starts the light saber effect, 1 toggles the repeat count of an [ObjectAnimator],
 * 2 and 3 hide the reload group of a weapon holder.
 */
internal class WeaponAnimatorListener(
    private val target: Any,
    private val type: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {
                // For type 0 the target must be a LightSaberEffect. Its state is consumed in a
                // coroutine on the owner's lifecycle scope, so the work is cancelled along with
                // that owner.
                val lightSaberEffect = target as LightSaberEffect
                lightSaberEffect.lifecycleOwner.lifecycleScope.launch {
                    lightSaberEffect.consumeWeaponState()
                }
            }

            1 -> {
                super.onAnimationStart(animation)
                val objectAnimator = target as ObjectAnimator
                // For type 1 the target is the animator to loop, which need not be the one
                // reporting the start. INFINITE keeps it repeating until onAnimationCancel sets
                // the count back to 0.
                objectAnimator.repeatCount = ObjectAnimator.INFINITE
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            1 -> super.onAnimationEnd(animation)
            3 -> {
                // Type 3 expects a WeaponBulletsHolder whose binding is the spine reloading
                // layout. Type 2 below expects a WeaponPanelHolder whose binding is the reloading
                // group layout.
                val physicalGunHolder = target as WeaponBulletsHolder
                (physicalGunHolder.viewBinding as LayoutSpineWeaponReloadingBinding).groupReload.hide()
                (physicalGunHolder.viewBinding as LayoutSpineWeaponReloadingBinding).lvReloadOperatingInstructions.cancelAnimation()
            }
            2 -> {
                val bulletViewHolder = target as WeaponPanelHolder
                (bulletViewHolder.viewBinding as LayoutWeaponReloadingGroupBinding).groupReload.hide()
                (bulletViewHolder.viewBinding as LayoutWeaponReloadingGroupBinding).lvReloadOperatingInstructions.cancelAnimation()
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            1 -> {
                super.onAnimationCancel(animation)
                val objectAnimator = target as ObjectAnimator
                objectAnimator.repeatCount = 0
            }

            3 -> {
                val physicalGunHolder = target as WeaponBulletsHolder
                (physicalGunHolder.viewBinding as LayoutSpineWeaponReloadingBinding).groupReload.hide()
                (physicalGunHolder.viewBinding as LayoutSpineWeaponReloadingBinding).lvReloadOperatingInstructions.cancelAnimation()
            }

            2 -> {
                val bulletViewHolder = target as WeaponPanelHolder
                (bulletViewHolder.viewBinding as LayoutWeaponReloadingGroupBinding).groupReload.hide()
                (bulletViewHolder.viewBinding as LayoutWeaponReloadingGroupBinding).lvReloadOperatingInstructions.cancelAnimation()
            }
            else -> super.onAnimationCancel(animation)
        }
    }
}
