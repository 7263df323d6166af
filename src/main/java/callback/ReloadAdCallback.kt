package callback

import adcore.AdCallback
import app.ads.LoadedAd
import app.result.ResultBase
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity

/**
 * Ad callbacks of the reload steps, picked by kind: 0 is the reload dialog's native ad of a
 * SpineGunActivity (ready once loaded), 12 the roulette's reload interstitial, after which the
 * reload view opens whether or not an ad was shown (the interstitial always ends with onAdFinished).
 */
class ReloadAdCallback(private val activity: Any, private val kind: Int) : AdCallback {
    override fun onAdLoaded(ad: LoadedAd?) {
        when (kind) {
            0 -> {
                val spineGun = activity as SpineGunActivity
                // Only ready: the reload dialog shows the ad when it opens (refreshAdBanner), not now.
                spineGun.nativeAdReady = true
            }
        }
    }

    override fun onAdFailed(error: ResultBase?) {
        when (kind) {
            0 -> (activity as SpineGunActivity).nativeAdReady = false
        }
    }

    override fun onAdFinished(successful: Boolean) {
        when (kind) {
            12 -> (activity as RussianRouletteActivity).finishReload()
        }
    }
}
