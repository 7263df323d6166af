package app.action

import adcore.AdCallback
import app.ads.LoadedAd
import app.result.ResultBase
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity

/**
 * The listener of the interstitial shown when a weapon is picked on the category list: once the
 * ad is over (or none was shown) the weapon opens.
 */
class DispatchAction(
    @JvmField val kind: Int,
    @JvmField val activity: WeaponSortActivity,
    @JvmField val weapon: Weapon
) : AdCallback {
    override fun onAdLoaded(ad: LoadedAd?) {}

    override fun onAdFailed(error: ResultBase?) {}

    override fun onAdFinished(successful: Boolean) {
        activity.startDetail(weapon)
    }
}
