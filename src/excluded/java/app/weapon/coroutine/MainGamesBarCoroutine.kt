/*
 * Decides whether to show the Games bar and records when it was last shown, using the running
 * WeaponApplication as shared state. It reads showBarTime, startAppCountByIntoMain2 and
 * isEnterGamesTab, and shows the bar by running Camera(activity).run() through
 * CoroutineDispatch.awaitCall. It stamps the time only after that call returns, then hands the
 * same application object back to the caller.
 */
package app.weapon.coroutine

import app.analytics.Analytics
import app.concurrent.CoroutineDispatch
import app.core.AppHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity

class MainGamesBarCoroutine(private val activity: MainActivity) {

    suspend fun run(): WeaponApplication {
        // 检查Games信息条显示控制逻辑
        val currentTime = System.currentTimeMillis()
        val weaponApplication = AppHolder.application()
        // 判断是否需要显示：超过1天或者未显示过（且启动次数达到2次）
        val shouldShow =
            (currentTime - weaponApplication.showBarTime >= 86400000L && weaponApplication.startAppCountByIntoMain2 >= 2) ||
                    (weaponApplication.showBarTime == 0L && weaponApplication.startAppCountByIntoMain2 >= 2)
        // Example: showBarTime 0, startAppCountByIntoMain2 2 and isEnterGamesTab false shows the
        // bar. A bar shown 3 hours earlier fails the 86400000 ms (24 h) gap and is skipped. Once
        // the user has entered the Games tab, the bar is never shown, whatever the timing.
        if (shouldShow && !weaponApplication.isEnterGamesTab) {
            // 记录Games信息条已显示的事件
            Analytics.logEvent(
                "games_bar_display"
            )
            // 显示Games信息条
            CoroutineDispatch.awaitCall {
                Camera(activity).run()
            }
            // 更新显示时间
            weaponApplication.showBarTime = currentTime
        }
        // The application is returned whether or not the bar was shown.
        return weaponApplication
    }
}
