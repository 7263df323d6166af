/*
 * Hides the stun gun light view on the given activity binding.
 */
package app.weapon.ui

import app.view.hide

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding

suspend fun stunGunLightShowCoroutine(binding: ActivityWeaponBinding) {
    binding.lvStunGunLight.hide()
}
