/*
 * Popup delegate for the notification layout that registers four views as anchors: enable, close,
 * not-now and root. Each click goes through runOnce with a 500 ms value to ClickHandler kind 3,
 * which receives this dialog and the clicked view.
 */
package app.dialogs

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.BaseActivityDelegate
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogNotificationBinding
import app.notification.runOnce
import app.weapon.coroutine.ClickHandler

class NotificationDialog(activity: BaseActivity) : BaseActivityDelegate(activity) {
    var count = 0

    override fun onClickView(view: View) {
        runOnce(500L, ClickHandler(3, view, this))
    }

    override fun inflateBinding(): ViewBinding =
        DialogNotificationBinding.inflate(activity.layoutInflater)

    override fun getAnchorViews(): Array<View> = arrayOf(
        (binding as DialogNotificationBinding).tvEnable,
        (binding as DialogNotificationBinding).ivClose,
        (binding as DialogNotificationBinding).tvNotNow,
        (binding as DialogNotificationBinding).clRoot
    )
}
