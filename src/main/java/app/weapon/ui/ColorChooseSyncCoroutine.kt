/*
 * Puts the color seek bar on the stop nearest the color and sets the choose circle to it. The as
 * cast throws if the binding has another type.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding

suspend fun colorChooseSyncCoroutine(presenter: LightSaberEffect, color: Int) {
    (presenter.activity.actionHolder().viewBinding() as LayoutWeaponActivityActionBinding).chooseColorSeekBar.findNearestColorStop(color)
    (presenter.activity.actionHolder().viewBinding() as LayoutWeaponActivityActionBinding).cvColorChoose.setCircleColor(color)
}
