/*
 * Hides lvStunGun from the controller's arcBinding, just as the alt variant does.
 */
package app.weapon.ui

import app.view.hide

internal suspend fun stunGunShowCoroutine(fragment: StunGunController) {
    val binding = fragment.arcBinding
    binding.lvStunGun.hide()
}
