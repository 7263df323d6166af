/*
 * Hides the spine gun screen's loading view, taken from the activity's view binding, through
 * ViewUtils.hide.
 */
package app.weapon.coroutine

import app.view.ViewUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity

fun spineGunLoadingHider(activity: SpineGunActivity) {
    val loadingView = (activity.viewBinding as ActivitySpineGunBinding).loadingView
    ViewUtils.hide(loadingView)
}
