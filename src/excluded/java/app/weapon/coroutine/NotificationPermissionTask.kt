/*
 * Runs as a suspend block: for a user who is not new it marks the roulette as used and, only when
 * the notification permission check passes, launches NotificationTask(2) on
 * WeaponApplication.scope(), not on the scope passed in.
 */
package app.weapon.coroutine

import app.weapon.permission.checkPermission
import app.weapon.task.NotificationTask
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 非新用户时记下已使用俄罗斯轮盘，并在通知权限检查通过时在应用作用域启动通知任务。 */
class NotificationPermissionTask(private val activity: RussianRouletteActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!WeaponApplication.currentApplication().isNewUser()) {
            WeaponApplication.currentApplication().isUseRussianRoulette = true
            if (checkPermission(activity, "android.permission.POST_NOTIFICATIONS")) {
                WeaponApplication.scope().launch(block = NotificationTask(2))
            }
        }
    }
}
