/*
 * Handles native ad load results for WeaponActivity. In mode 0 the result is kept in isAdLoaded,
 * which WeaponActiveViewCoroutine passes to the reload dialog. In any other mode the full native
 * ad container and the banner container are swapped.
 */
package app.weapon.coroutine

import app.ads.LoadedAd
import app.model.AdLoadCallback2
import app.model.AdViewWrapper
import app.result.ResultBase
import app.listeners.ItemStore
import app.view.ViewUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity

// Mode 0 only records whether the ad loaded; other modes swap the full and banner native ad views.
class WeaponAdVisibilityListener(
    private val activity: WeaponActivity,
    private val mode: Int
) : AdLoadCallback2 {

    override fun onAdLoaded(ad: LoadedAd) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if the ad is not an AdViewWrapper; the cast
                // value is not used.
                ad as AdViewWrapper
                activity.isAdLoaded = true
            }
            else -> {
                ad as AdViewWrapper
                ViewUtils.show(activity.binding.layoutAdParent.clAd)
                ViewUtils.hide(activity.binding.layoutAdParent.clNativeBannerAd)
            }
        }
    }

    override fun createStore(list: MutableList<Any?>?): ItemStore? {
        // Returns null, so this listener supplies no item store.
        return null
    }

    override fun onAdFailed(error: ResultBase) {
        when (mode) {
            0 -> {
                // Clearing the flag on failure means a later reload dialog is shown with the ad
                // marked as not loaded.
                activity.isAdLoaded = false
            }
            else -> {
                ViewUtils.hide(activity.binding.layoutAdParent.clAd)
                ViewUtils.show(activity.binding.layoutAdParent.clNativeBannerAd)
            }
        }
    }
}
