/*
 * Adapts one untyped target object to several roles: ad loading and container lifecycle, roulette
 * controller view setup, and the end of a post-rating interstitial. Ad calls cast the target to
 * AdLoader and forward to it. When the target is null, load calls report a failure to the caller's
 * callback instead. Controller calls expect a RussianRouletteActivity target, and rating calls
 * expect a RateDialog, so any other target type makes those casts throw ClassCastException. A
 * lazily built shared instance gets its target from the app's service component.
 */
package app.model

import app.hub.MultiTypeHolder
import adlifecycle.AdContainerLifecycle
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.dialog.RateDialog
import components.ServiceComponent
import controller.ControllerViewListener
import app.media.SpineStateController
import injector.AppGraph
import prefs.Prefs
import app.result.ResultBase
import app.ads.LoadedAd
import adcore.AdCallback
import app.weapon.coroutine.GuideLayoutRunnable
import app.roulette.touch.RouletteTouchListener
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class DelegatingWrapper(@JvmField val target: Any?) : AdLoader, ControllerViewListener, AdCallback {

    /**
     * Every kind is provided by the service component.
     */
    constructor(kind: Int) : this(createTarget(kind))

    override fun pauseAd(group: ViewGroup?) {
        // The nullable cast lets a null target skip forwarding. A non-null target that is not an
        // AdLoader throws ClassCastException here.
        val delegate: AdContainerLifecycle? = target as AdLoader?
        if (delegate != null) {
            delegate.pauseAd(group)
        }
    }

    override fun resumeAd(group: ViewGroup?) {
        // Same forwarding rule as pauseAd: a null target makes this a no-op.
        val delegate: AdContainerLifecycle? = target as AdLoader?
        if (delegate != null) {
            delegate.resumeAd(group)
        }
    }

    override fun onControllerView(
        controller: SpineStateController,
        view: View?
    ) {
        // The cast runs before the null check on view, so a wrong target type throws even when
        // view is null.
        val activity = target as RussianRouletteActivity
        if (view != null) {
            // Touches on the controller view are handed to a roulette listener bound to this
            // activity, with mode argument 1.
            view.setOnTouchListener(RouletteTouchListener(activity, 1))
        }
        if (view != null) {
            // post queues the guide runnable on the view's UI message queue, so it runs after the
            // current UI work instead of inline.
            view.post(GuideLayoutRunnable(activity, controller, 0))
        }
    }

    override fun loadNativeAd(
        activity: Activity?,
        group: ViewGroup?,
        layout: ConstraintLayout?,
        tile: MultiTypeHolder?,
        placement: String?,
        adsInfo: AdLoadCallback2?
    ) {
        // With a target, the whole request is passed through unchanged.
        val delegate = target as AdLoader?
        if (delegate != null) {
            delegate.loadNativeAd(activity, group, layout, tile, placement, adsInfo)
        } else {
            val shared = ResultBase.SHARED
            val bytes = byteArrayOf(
                -31, -13, -122, 25, -25, 28, -25, -22, -51, -34, -119, 25, -25, 19, -27, -3, -2, -102, -83, 11,
                -87, 28, -9, -12, -32
            )
            val mask = byteArrayOf(-116, -70, -60, 120, -119, 114, -126, -104)
            // The message is decoded but never used.
            var i = 0
            var j = 0
            while (i < 25) {
                if (j >= 8) {
                    j = 0
                }
                bytes[i] = (bytes[i].toInt() xor mask[j].toInt()).toByte()
                i++
                j++
            }
            val charset: Charset = StandardCharsets.UTF_8
            String(bytes, charset)
            // With no target the request fails at once with ResultBase(0); a null adsInfo throws
            // NullPointerException here.
            adsInfo!!.onAdFailed(ResultBase(0))
        }
    }

    /**
     * Needs a RateDialog target whose host activity is set.
     */
    fun openStoreRating() {
        val dialog = target as RateDialog
        val title = dialog.source
        val hostActivity = dialog.hostActivity!!
        // The rated flag is stored before any launch, so it stays true even if neither store
        // intent can be opened.
        Prefs.markTrue(hostActivity, "has_been_rated")
        val packageName = hostActivity.packageName
        try {
            val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName))
            // Pinning the package limits the intent to the store app. If that app is missing,
            // ActivityNotFoundException sends control to the web page fallback.
            intent.setPackage("com.android.vending")
            hostActivity.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            try {
                hostActivity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                    )
                )
            } catch (e: Exception) {
                // A failure of the browser fallback is only printed, so the user sees nothing.
                e.printStackTrace()
            }
        }
    }

    /**
     * Load results are ignored; only onAdFinished drives behaviour.
     */
    override fun onAdLoaded(ad: LoadedAd?) {}

    override fun onAdFailed(error: ResultBase?) {}

    /** The interstitial after a five-star rating is over: the store page opens. */
    override fun onAdFinished(successful: Boolean) {
        // The store page opens whether or not the ad completed successfully.
        openStoreRating()
    }

    companion object {
        private const val TIME_UNSET = -9223372036854775807L

        @Volatile
        @JvmField
        var instance: DelegatingWrapper? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the re-check inside the lock keeps two threads from each creating one.
         */
        @JvmStatic
        fun getInstance(): DelegatingWrapper =
            instance ?: synchronized(DelegatingWrapper::class.java) {
                instance ?: DelegatingWrapper(0).also { created ->
                    instance = created
                }
            }

        /**
         * Any kind value ends in the same branch. If the current component is not a
         * ServiceComponent, the cast throws.
         */
        private fun createTarget(i: Int): Any =
            when (i) {
                else -> (AppGraph.current.component as ServiceComponent).provide()
            }
    }

    override fun destroyAd(group: ViewGroup?) {
        // Same forwarding rule as pauseAd.
        val delegate: AdContainerLifecycle? = target as AdLoader?
        if (delegate != null) {
            delegate.destroyAd(group)
        }
    }

    override fun loadBannerAd(
        activity: BaseActivity?,
        frameLayout: FrameLayout?,
        tile: MultiTypeHolder?,
        placement: String?,
        callback: AdLoadCallback2?
    ) {
        val delegate = target as AdLoader?
        if (delegate != null) {
            // Forwards banner requests in the same way as native ones.
            delegate.loadBannerAd(activity, frameLayout, tile, placement, callback)
        } else {
            val shared = ResultBase.SHARED
            val bytes = byteArrayOf(
                62, 82, -17, 100, 112, -7, -70, 70, 18, 127, -32, 100, 112, -10, -72, 81, 33, 59, -60, 118, 62,
                -7, -86, 88, 63
            )
            val mask = byteArrayOf(83, 27, -83, 5, 30, -105, -33, 52)
            // The message is decoded but never used.
            var i = 0
            var j = 0
            while (i < 25) {
                if (j >= 8) {
                    j = 0
                }
                bytes[i] = (bytes[i].toInt() xor mask[j].toInt()).toByte()
                i++
                j++
            }
            val charset: Charset = StandardCharsets.UTF_8
            String(bytes, charset)
            // Mirrors the native fallback: a null callback throws, and otherwise it receives
            // ResultBase(0).
            callback!!.onAdFailed(ResultBase(0))
        }
    }
}
