/*
 * Hides the lvOpenStun Lottie view of the given weapon activity binding, leaving its animation
 * settings untouched.
 */
package app.weapon.ui

import app.view.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding

class StunAnimationShower(private val binding: ActivityWeaponBinding) {
  fun run() {
    val lvOpenStun: LottieAnimationView = binding.lvOpenStun
    ViewUtils.hide(lvOpenStun)
  }
}
