/*
 * Gives each home tab a custom view inflated from LayoutTabHomeBinding, and also acts as an ad
 * callback that reacts only to a finished ad. After the ad it tries the "start" rate dialog, and
 * if that dialog is not shown it starts the notification permission flow on the activity's
 * lifecycle scope. All other ad events are ignored.
 */
package app.weapon.coroutine

import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTabHomeBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import kotlinx.coroutines.launch
import app.ads.LoadedAd
import adcore.AdCallback
import app.result.ResultBase

class MainTabConfigurator(
    private val activity: MainActivity
) : TabLayoutMediator.TabConfigurationStrategy,
    AdCallback {

    override fun onAdFinished(successful: Boolean) {
        if (!activity.showRateDialog("start")) {
            activity.lifecycleScope.launch { MainPermissionCoroutine(activity).invoke() }
        }
        // The flag is set on both paths, whether or not the rate dialog appeared.
        activity.resumeRateDialog = true
    }

    override fun onAdFailed(e: ResultBase) {
    }

    override fun onAdClicked() {
    }

    override fun onAdClosed() {
    }

    override fun onAdImpression() {
    }

    override fun onAdShowed() {
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Passing false keeps the inflater from attaching the view to the tab layout, which is
        // used only for layout params; setCustomView attaches it instead.
        val tabBinding = LayoutTabHomeBinding.inflate(
            activity.layoutInflater,
            activity.binding.tabLayout,
            false
        )
        tab.setCustomView(tabBinding.root)
    }

    override fun onAdLoaded(ad: LoadedAd) {
        throw NullPointerException()
    }
}
