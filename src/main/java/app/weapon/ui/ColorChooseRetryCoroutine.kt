/*
 * Sets the color seek bar to the stop closest to the color and colors the choose circle to match.
 * The as cast throws if the binding has another type.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding

suspend fun colorChooseRetryCoroutine(presenter: LightSaberEffect, color: Int) {
    (presenter.activity.actionHolder().viewBinding() as LayoutWeaponActivityActionBinding).chooseColorSeekBar.findNearestColorStop(color)
    (presenter.activity.actionHolder().viewBinding() as LayoutWeaponActivityActionBinding).cvColorChoose.setCircleColor(color)
}
