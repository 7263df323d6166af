/*
 * Hides the stun gun view held in the fragment's arcBinding.
 */
package app.weapon.ui

import app.view.hide

internal suspend fun stunGunShowAltCoroutine(fragment: StunGunController) {
    val binding = fragment.arcBinding
    binding.lvStunGun.hide()
}
