/*
 * Shows or hides the stun Lottie view on the weapon screen, based on the controller's stunOpened
 * flag.
 */
package app.weapon.ui

import app.view.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding

class StunAnimationToggle(private val owner: StunGunController, private val binding:
        ActivityWeaponBinding) {
  fun toggle() {
    val z: Boolean = owner.stunOpened
    // Only this branch changes the flag. When it is true, it is cleared and the view loops. When
    // it is false, the view is hidden and the flag stays false, so later calls keep hiding the
    // view.
    if (z) {
      owner.stunOpened = false

      val lvOpenStun: LottieAnimationView = binding.lvOpenStun
      ViewUtils.show(lvOpenStun)
      lvOpenStun.alpha = 1.0f
      lvOpenStun.speed = 1.0f
      lvOpenStun.setMinAndMaxFrame(27, 48)
      // A repeatCount of -1 is Lottie's infinite value, so frames 27 to 48 loop until stopped.
      lvOpenStun.repeatCount = -1
      lvOpenStun.playAnimation()

      return
    }

    val lvOpenStun: LottieAnimationView = binding.lvOpenStun
    ViewUtils.hide(lvOpenStun)

  }
}
