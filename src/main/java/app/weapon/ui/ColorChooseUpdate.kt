/*
 * Hands the color to the seek bar via findNearestColorStop, then sets the circle color. Both steps
 * cast the sound holder's binding to the action layout type.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.ColorSeekBarVertical

class ColorChooseUpdate(private val owner: LightSaberEffect, private val color: Int) {
  suspend fun run() {
    val chooseColorSeekBar: ColorSeekBarVertical = (owner.activity.soundHolder.viewBinding as LayoutWeaponActivityActionBinding).chooseColorSeekBar
    chooseColorSeekBar.findNearestColorStop(color)
    (owner.activity.soundHolder.viewBinding as LayoutWeaponActivityActionBinding).cvColorChoose.setCircleColor(color)
  }
}
