/*
 * Swaps the banner-ad area of one of four screens according to the ad load result. kind picks the
 * screen: 0 main, 1 roulette, 2 settings, and any other value weapon sort. The activity passed in
 * must be that screen, or the cast throws ClassCastException. On load, the ad container is shown
 * and the native-banner container hidden; on failure it is the reverse. createStore returns null
 * for every kind.
 */
package app.weapon.coroutine

import app.model.AdLoadCallback2
import app.model.AdViewWrapper
import app.ads.LoadedAd
import app.result.ResultBase
import app.listeners.ItemStore
import app.view.ViewUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityMainBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySettingBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponSortBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SettingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponSortActivity

/**
 * The same kind value chooses the screen in both onAdLoaded and onAdFailed, so one instance always
 * acts on one layout.
 */
class BannerAdCallback(private val activity: UnderlyingActivity<*>, private val kind: Int) : AdLoadCallback2 {
    /**
     * Each branch first casts the ad to AdViewWrapper, so any other LoadedAd throws before any
     * view changes.
     */
    override fun onAdLoaded(ad: LoadedAd) {
        when (kind) {
            0 -> {
                val wrapper = ad as AdViewWrapper
                val b = activity as MainActivity
                ViewUtils.show((b.viewBinding as ActivityMainBinding).layoutBannerAd.clAd)
                ViewUtils.hide((b.viewBinding as ActivityMainBinding).layoutBannerAd.clNativeBannerAd)
            }
            // The roulette layout keeps its ad containers under layoutAdParent, not
            // layoutBannerAd.
            1 -> {
                val wrapper = ad as AdViewWrapper
                val b = activity as RussianRouletteActivity
                ViewUtils.show((b.viewBinding as ActivityRussianRouletteBinding).layoutAdParent.clAd)
                ViewUtils.hide((b.viewBinding as ActivityRussianRouletteBinding).layoutAdParent.clNativeBannerAd)
            }
            2 -> {
                val wrapper = ad as AdViewWrapper
                val b = activity as SettingActivity
                ViewUtils.show((b.viewBinding as ActivitySettingBinding).layoutBannerAd.clAd)
                ViewUtils.hide((b.viewBinding as ActivitySettingBinding).layoutBannerAd.clNativeBannerAd)
            }
            else -> {
                val wrapper = ad as AdViewWrapper
                val b = activity as WeaponSortActivity
                ViewUtils.show((b.viewBinding as ActivityWeaponSortBinding).layoutBannerAd.clAd)
                ViewUtils.hide((b.viewBinding as ActivityWeaponSortBinding).layoutBannerAd.clNativeBannerAd)
            }
        }
    }

    /**
     * The error is not read: any failure hides the ad container and shows the native-banner
     * container instead.
     */
    override fun onAdFailed(error: ResultBase) {
        when (kind) {
            0 -> {
                val b = activity as MainActivity
                ViewUtils.hide((b.viewBinding as ActivityMainBinding).layoutBannerAd.clAd)
                ViewUtils.show((b.viewBinding as ActivityMainBinding).layoutBannerAd.clNativeBannerAd)
            }
            1 -> {
                val b = activity as RussianRouletteActivity
                ViewUtils.hide((b.viewBinding as ActivityRussianRouletteBinding).layoutAdParent.clAd)
                ViewUtils.show((b.viewBinding as ActivityRussianRouletteBinding).layoutAdParent.clNativeBannerAd)
            }
            2 -> {
                val b = activity as SettingActivity
                ViewUtils.hide((b.viewBinding as ActivitySettingBinding).layoutBannerAd.clAd)
                ViewUtils.show((b.viewBinding as ActivitySettingBinding).layoutBannerAd.clNativeBannerAd)
            }
            else -> {
                val b = activity as WeaponSortActivity
                ViewUtils.hide((b.viewBinding as ActivityWeaponSortBinding).layoutBannerAd.clAd)
                ViewUtils.show((b.viewBinding as ActivityWeaponSortBinding).layoutBannerAd.clNativeBannerAd)
            }
        }
    }

    /**
     * The list argument is ignored, and null comes back whatever the kind.
     */
    override fun createStore(list: List<*>?): ItemStore? {
        return when (kind) {
            0 -> null
            1 -> null
            2 -> null
            else -> null
        }
    }
}
