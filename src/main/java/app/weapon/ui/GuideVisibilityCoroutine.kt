/*
 * Dispatches WeaponStateCoroutine with argument 2 and reads the result as a Boolean. On true, the
 * light saber guide group is hidden; otherwise it is shown.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch
import app.view.hide
import app.view.show
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutWeaponActivityActionBinding

suspend fun guideVisibilityCoroutine(host: SpineGunHolder) {
    // The as Boolean cast throws if the dispatch returns null or a non-Boolean.
    val saberInited = CoroutineDispatch.dispatch(WeaponStateCoroutine(2, null)) as Boolean
    if (saberInited) {
        (host.viewBinding() as LayoutWeaponActivityActionBinding).groupGuideLightSaber.hide()
    } else {
        (host.viewBinding() as LayoutWeaponActivityActionBinding).groupGuideLightSaber.show()
    }
}
