/*
 * Full-screen dialog that shows the weapon's reload clip image, a reload button that invokes
 * onReload, and an ad area that can host a banner frame. attachBanner shows the dialog, detaches
 * the frame from any previous parent, installs BannerHierarchyListener to track the banner group's
 * visibility and adds the frame to llRectangleBanner. A coroutine scope created in setupViews and
 * cancelled in dismiss keeps ivAdMask clickable for one second after each show. bannerShown is
 * companion state shared by all instances: each new dialog clears it and attachBanner sets it.
 */
package app.dialogs

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.analytics.Analytics
import app.common.ExecutorHolder
import app.common.LazyInitializer
import app.model.DelegatingWrapper
import app.notification.openPrankApp
import settings.SortSettings
import app.view.ViewUtils
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogCartridgeClipReloadBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

class ReloadDialog(
    val weapon: Weapon,
    private val activity: UnderlyingActivity<*>,
    private val onReload: () -> Unit
) : BaseBindingDialog(activity, 2131886395), View.OnClickListener {
    companion object {
        var bannerShown = false
        val adStateLazy = lazy(ExecutorHolder(21))

        /** Whether a native ad has been put into a reload dialog (the spine gun screen's name). */
        val hasNativeAd: Boolean get() = bannerShown
    }

    init {
        bannerShown = false
        // The lazy instance is created but never read.
        lazy(LazyThreadSafetyMode.PUBLICATION, LazyInitializer(this, 11))
    }

    /**
     * Null before setupViews and after dismiss; show's safe call then skips the mask timer.
     */
    private var scope: CoroutineScope? = null
    /**
     * Decides which analytics event dismiss logs; every show clears it and the reload button sets
     * it.
     */
    private var reloadAll: Boolean = false

    override fun createBinding(): DialogCartridgeClipReloadBinding =
        DialogCartridgeClipReloadBinding.inflate(activity.layoutInflater)

    override fun setupViews() {
        scope = CoroutineScope(Dispatchers.Default)
        (binding as DialogCartridgeClipReloadBinding).apply {
            ivWeaponBullet.setImageResource(weapon.iconReloadCartridgeClip)
            tvActionReload.setOnClickListener(this@ReloadDialog)
            spaceAd.apply {
                tvAdDownload.setOnClickListener(this@ReloadDialog)
            }
        }
    }

    override fun getWindowHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun dismiss() {
        super.dismiss()
        if (reloadAll) {
            Analytics.logEvent("use_control_click", "reload_all")
        } else {
            Analytics.logEvent("use_control_click", "reload_back")
        }
        scope?.cancel()
        scope = null
    }

    /** The screen the dialog's native ad is loaded for. */
    val adView: UnderlyingActivity<*> get() = activity

    /** attachBanner under the spine gun screen's name. */
    fun showNativeAd(frameLayout: FrameLayout, forceShow: Boolean) = attachBanner(frameLayout, forceShow)

    fun attachBanner(frameLayout: FrameLayout, forceShow: Boolean) {
        // Showing first guarantees onCreate has run, so binding exists for the casts below, and it
        // also clears reloadAll.
        show()
        // A view may have only one parent, and addView throws IllegalStateException otherwise.
        // Clearing the old parent frees the frame but also removes any siblings it had there.
        frameLayout.parent?.run {
            (this as ViewGroup).removeAllViews()
        }
        frameLayout.setOnHierarchyChangeListener(BannerHierarchyListener(frameLayout, this))
        // forceShow reveals the group even when the frame is still empty; afterwards the listener
        // updates visibility on each child change.
        if (frameLayout.childCount != 0 || forceShow) {
            (binding as DialogCartridgeClipReloadBinding).apply {
                ViewUtils.show(spaceAd.groupInternalBanner)
            }
        }
        bannerShown = true
        (binding as DialogCartridgeClipReloadBinding).spaceAd.llRectangleBanner.addView(frameLayout)
    }

    override fun onClick(view: View) {
        (binding as DialogCartridgeClipReloadBinding).apply {
            when (view) {
                spaceAd.tvAdDownload -> {
                    openPrankApp(activity)
                }

                tvActionReload -> {
                    // Set before onReload so that a dismiss during or after the callback logs
                    // "reload_all".
                    reloadAll = true
                    onReload()
                }
            }
        }
    }

    override fun show() {
        super.show()
        reloadAll = false
        (binding as DialogCartridgeClipReloadBinding).ivAdMask.isClickable = true
        // Waits on Default and switches to Main because views may only be changed on the main
        // thread. Cancelling the scope in dismiss drops a pending reset.
        scope?.launch(Dispatchers.Default) {
            delay(1.seconds)
            withContext(Dispatchers.Main) {
                (binding as DialogCartridgeClipReloadBinding).ivAdMask.isClickable = false
            }
        }
    }
}
