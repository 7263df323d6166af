/*
 * Puts the given view in place as the activity's content, then loads its data.
 */
package app.ui2

import android.view.View

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.AsyncUnderlyingActivity

suspend fun loadContent(activity: AsyncUnderlyingActivity, contentView: View) {
    activity.initContentView(contentView)
    activity.initData()
}
