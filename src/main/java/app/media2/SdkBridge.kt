/*
 * Adapts AdProvider to a shared companion helper. show casts its arguments and forwards them to
 * showAd. showAd delegates to sharedHelper when it is set, and otherwise reports ResultBase(0) to
 * the listener's onLog. load throws NullPointerException on every call.
 */
package app.media2

import app.result.ResultBase
import adcore.AdCallback
import adcore.AdRequestParams
import adcore.AdState
import app.hub.MultiTypeHolder

import android.content.Context

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity

class SdkBridge(@JvmField val kind: Int) : AdProvider {

    override fun onAdState(state: AdState) {}
    /**
     * A context that is not a MainActivity, or a callback that is not an EventListener, throws
     * ClassCastException.
     */
    override fun show(context: Context?, unit: MultiTypeHolder, callback: AdCallback) {
        showAd(context as MainActivity, unit, callback as EventListener)
    }
    override fun load(context: Context?, params: AdRequestParams, callback: AdCallback?) {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        @Volatile
        var instance: SdkBridge? = null
        @JvmField
        var cachedInstance: SdkBridge? = null
        @JvmField
        var sharedHelper: AdProvider? = null

        @JvmStatic
        fun showAd(activity: MainActivity, unit: MultiTypeHolder, callback: EventListener) {
            // Reading sharedHelper into a local once means the null check and the call use the
            // same value, even if the field changes in between.
            val helper = sharedHelper
            if (helper != null) { helper.show(activity, unit, callback) }
            else callback.onLog(ResultBase(0))
        }
    }
}
