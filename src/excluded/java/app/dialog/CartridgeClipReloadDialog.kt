/*
 * Shows a full-width popup that slides in from the bottom, with the weapon's cartridge-clip reload
 * image above a banner ad, a reload button and a promo link. init prepares the window, forces the
 * banner holder into being and creates a background coroutine scope. show2 clears the reload flag
 * and masks the ad for one second. The reload button sets the flag before dismissing, and
 * restoreWindow logs an event from it.
 */
package app.dialog

import android.view.View
import android.view.WindowManager
import app.ads.banner.BannerAdManager
import app.analytics.EventLogger
import app.base.BaseActivityPopup
import app.frame.animation.WeaponHelper
import app.weapon.animation.BannerAdHolder2
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogCartridgeClipReloadBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartridgeClipReloadDialog(weapon: Weapon, mActivity: WeaponActivity) :
    BaseActivityPopup<DialogCartridgeClipReloadBinding, WeaponActivity>(mActivity) {

    /**
     * PUBLICATION lets several threads run the initializer but keeps only the first result; init
     * reads it once so the holder exists before the first show.
     */
    private val bannerAdHolder by lazy(LazyThreadSafetyMode.PUBLICATION) {
        BannerAdHolder2(
            mActivity,
            binding.spaceAd
        )
    }

    private var reloadAll = false
    /**
     * Non-null from init until releaseResources cancels and clears it; after that, show2's launch
     * is skipped and the mask stays clickable.
     */
    private var scope: CoroutineScope?

    init {
        popupWindow.isClippingEnabled = false
        popupWindow.animationStyle = R.style.BottomAnimStyle
        // Create the banner holder right away
        bannerAdHolder
        // ReloadAdTask runs only when the banner container's message queue reaches it, not during
        // construction.
        binding.spaceAd.llRectangleBanner.post(ReloadAdTask(this))
        scope = CoroutineScope(Dispatchers.Default)
        binding.ivWeaponBullet.setImageResource(weapon.iconReloadCartridgeClip)
    }

    override fun releaseResources() {
        BannerAdManager.instance.destroyAd(binding.spaceAd.root)
        dismissPopup()
        // Cancelling the scope also stops a mask-release coroutine that is still waiting.
        scope?.cancel()
        scope = null
    }

    override fun getPopupWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    override fun getAnchorViews(): Array<View> {
        return arrayOf(binding.tvActionReload, binding.spaceAd.tvAdDownload);
    }

    override fun getBackgroundAlpha(): Float {
        return 1.0f
    }

    override fun restoreWindow() {
        super.restoreWindow()
        BannerAdManager.instance.pauseAd(binding.spaceAd.root)
        // reloadAll is reset in show2 and set only by the reload button, so "reload_all" is logged
        // only when that button was tapped since the last show; any other way out logs
        // "reload_back".
        if (reloadAll) {
            EventLogger.logEvent("use_control_click", "reload_all")
        } else {
            EventLogger.logEvent("use_control_click", "reload_back")
        }
    }

    override fun saveWindowState() {
        super.saveWindowState()
        BannerAdManager.instance.resumeAd(binding.spaceAd.root)
    }

    override fun show2() {
        super.show2()
        reloadAll = false
        binding.ivAdMask.isClickable = true
        // The ad mask blocks clicks on the ad for one second after showing
        scope?.launch(Dispatchers.Default) {
            delay(1000)
            withContext(Dispatchers.Main) {
                binding.ivAdMask.isClickable = false
            }
        }
    }

    override fun onClickView(view: View) {
        if (view == binding.tvActionReload) {
            // Set before dismissPopup, so any code run during dismissal already sees it.
            reloadAll = true
            dismissPopup()
        } else if (view == binding.spaceAd.tvAdDownload) {
            WeaponHelper.openPromoApp(activity)
        }
    }
}
