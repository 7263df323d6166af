/*
 * Marks the machine-gun notification as clicked on the shared app instance, then launches
 * ScopedJobCoroutine with the activity's notification topic on the app-wide scope rather than the
 * receiver scope.
 */
package app.weapon.coroutine

import core.AppHolder
import app.notification.ScopedJobCoroutine
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 主页机枪订阅协程
suspend fun CoroutineScope.MainSubscribeCoroutine(activity: MainActivity) {
    // 更新设置
    val instance = AppHolder.getInstance()
    instance.isMachineGunNotificationClicked = true
    val topic = activity.notificationTopic
    AppHolder.getAppScope().launch { ScopedJobCoroutine(topic) }
}
