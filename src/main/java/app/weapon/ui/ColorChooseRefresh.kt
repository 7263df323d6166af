/*
 * Does the same as ColorChooseApply for the given color: the seek bar receives it through
 * findNearestColorStop and the choose circle is set to it.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.ColorSeekBarVertical

class ColorChooseRefresh(private val owner: LightSaberEffect, private val color: Int) {
  suspend fun run() {
    val chooseColorSeekBar: ColorSeekBarVertical = (owner.activity.soundHolder.viewBinding as LayoutWeaponActivityActionBinding).chooseColorSeekBar
    chooseColorSeekBar.findNearestColorStop(color)
    (owner.activity.soundHolder.viewBinding as LayoutWeaponActivityActionBinding).cvColorChoose.setCircleColor(color)
  }
}
