/*
 * Snaps the action layout's color seek bar to the stop closest to the given color and fills the
 * color circle view with that color.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding

suspend fun SpineGunController2.ColorSeekCoroutineAlt(color: Int) {
    (activity.actionController().viewBinding() as LayoutWeaponActivityActionBinding).chooseColorSeekBar.findNearestColorStop(color)
    (activity.actionController().viewBinding() as LayoutWeaponActivityActionBinding).cvColorChoose.setCircleColor(color)
}
