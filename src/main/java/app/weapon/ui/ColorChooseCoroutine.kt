/*
 * Snaps the color seek bar to the stop nearest the given color, then fills the choose circle with
 * it. The as cast throws if the binding has another type.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding

suspend fun colorChooseCoroutine(presenter: LightSaberEffect, color: Int) {
    (presenter.activity.actionHolder().viewBinding() as LayoutWeaponActivityActionBinding).chooseColorSeekBar.findNearestColorStop(color)
    (presenter.activity.actionHolder().viewBinding() as LayoutWeaponActivityActionBinding).cvColorChoose.setCircleColor(color)
}
