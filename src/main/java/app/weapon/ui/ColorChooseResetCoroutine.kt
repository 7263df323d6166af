/*
 * Moves the color seek bar to its nearest stop for the color and paints the choose circle with it.
 * The as cast throws if the binding has another type.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding

suspend fun colorChooseResetCoroutine(presenter: LightSaberEffect, color: Int) {
    (presenter.activity.actionHolder().viewBinding() as LayoutWeaponActivityActionBinding).chooseColorSeekBar.findNearestColorStop(color)
    (presenter.activity.actionHolder().viewBinding() as LayoutWeaponActivityActionBinding).cvColorChoose.setCircleColor(color)
}
