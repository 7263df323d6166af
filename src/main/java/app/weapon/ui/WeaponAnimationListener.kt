package app.weapon.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Animator callbacks of the stun gun's effect views, chosen by kind: 0 the light effect ends
 * (hidden), 1 the opening effect ends (loops while open, else hidden), 2 the light fades out,
 * 3 the taser image fades out, 4 the taser image fades in (the opening effect is hidden).
 */
class WeaponAnimationListener(
    private val owner: StunGunController,
    private val binding: ActivityWeaponBinding,
    private val kind: Int
) : AnimatorListenerAdapter() {

    @Suppress("UNCHECKED_CAST")
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        when (kind) {
            0 -> owner.scope.launch { stunGunLightShowCoroutine(binding) }
            1 -> StunAnimationToggle(owner, binding).toggle()
            2 -> owner.scope.launch(block = HideStunGunLightCoroutine(binding, null) as suspend CoroutineScope.() -> Unit)
            3 -> owner.scope.launch(block = HideTaserCoroutine(binding, null) as suspend CoroutineScope.() -> Unit)
            else -> Unit
        }
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (kind == 4) StunAnimationShower(binding).run()
    }
}
