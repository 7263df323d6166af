/*
 * Runs the base onCreate with the saved state, then builds content with no view, loads data and
 * reports the default result.
 */
package app.ui2

import android.os.Bundle

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity

suspend fun loadBundleContent(activity: UnderlyingActivity, savedInstanceState: Bundle?) {
    UnderlyingActivity.callSuperOnCreate(activity, savedInstanceState)
    activity.initContentView(null)
    activity.initData()
    activity.onDefaultResult()
}
