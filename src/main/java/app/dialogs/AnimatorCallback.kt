/*
 * Animation listener that acts on the kind given at construction. For any non-zero kind, it sets
 * the weapon view's pivot before the animation starts. For kind 0, it restores the rate dialog's
 * rating bar to full alpha and fades out the rate animation view. After a normal end that restore
 * waits one second in the host activity's lifecycle scope, while a cancel restores at once.
 */
package app.dialogs

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.dialog.RateDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.view.ViewUtils
import app.weapon.ui.WeaponController

/**
 * Kind 0 expects a RateDialog target and any other kind a WeaponController; a different type fails
 * the cast.
 */
class AnimatorCallback(
    private val target: Any,
    private val kind: Int,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> { }
            else -> {
                val holder: WeaponController = target as WeaponController
                // Pivot on the left edge, vertically centred.
                holder.gunParent.pivotX = 0f
                holder.gunParent.pivotY = (holder.gunParent.height.toFloat() / 2)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val dialog = target as RateDialog
                // If hostActivity or its scope is null, nothing is launched and pendingJob is set
                // to null.
                val job = dialog.hostActivity?.lifecycleScope?.launch {
                    delay(1000L)
                    withContext(Dispatchers.Main) {
                        dialog.binding.ratingBar.alpha = 1f
                        ViewUtils.fadeOut(dialog.binding.aniRate)
                    }
                }
                // The job reference is kept on the dialog and replaces any earlier one.
                dialog.pendingJob = job
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                val dialog = target as RateDialog
                dialog.binding.ratingBar.alpha = 1f
                ViewUtils.fadeOut(dialog.binding.aniRate)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) { }
}
