/*
 * Pushes one color into the action layout: the vertical seek bar gets it through
 * findNearestColorStop, then the preview circle is painted with it. Both casts throw if the
 * binding is another type.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view.ColorSeekBarVertical

class ColorChooseApply(private val owner: LightSaberEffect, private val color: Int) {
  suspend fun run() {
    val chooseColorSeekBar: ColorSeekBarVertical = (owner.activity.soundHolder.viewBinding as
            LayoutWeaponActivityActionBinding).chooseColorSeekBar
    chooseColorSeekBar.findNearestColorStop(color)
    (owner.activity.soundHolder.viewBinding as LayoutWeaponActivityActionBinding).cvColorChoose.setCircleColor(color)
  }
}
