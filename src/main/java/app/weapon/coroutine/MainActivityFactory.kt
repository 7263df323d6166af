package app.weapon.coroutine

import androidx.lifecycle.lifecycleScope
import app.dialogs.NotificationDialog
import app.dialogs.RewardDialog
import com.valdefen.simulator.lightsaber.gunsound.weapon.adapter.VpAdapterMainTab
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import app.notification.WeaponSoundPlayer
import kotlinx.coroutines.launch

/**
 * Builds one object per type for MainActivity: 0 a NotificationDialog, 1 a RewardDialog, 2 the
 * main tab adapter. Any other type launches the notification topic choice (WeaponSoundPlayer) and returns Unit.
 */
class MainActivityFactory(private val mainActivity: MainActivity, private val type: Int) : Function0<Any> {

    override fun invoke(): Any {
        val activity = mainActivity
        when (type) {
            0 -> {
                val dialog = NotificationDialog(activity)
                val popupWindow = dialog.popupWindow
                popupWindow.isOutsideTouchable = false
                popupWindow.isFocusable = true
                return dialog
            }
            1 -> {
                return RewardDialog(activity)
            }
            2 -> {
                return VpAdapterMainTab(activity)
            }
            else -> {
                activity.lifecycleScope.launch { WeaponSoundPlayer().play() }
                return Unit
            }
        }
    }
}
