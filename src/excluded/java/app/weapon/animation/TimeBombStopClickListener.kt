/*
 * Stops a running time bomb on click when bulletCount is at least 1. It logs the click, calls the
 * holder's onPause and clears isStarted.
 */
package app.weapon.animation

import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import app.frame.animation.WeaponHelper
import app.frame.animation.BombButtonTracker
import app.analytics.AnalyticsLogger

class TimeBombStopClickListener(
    private val holder: TimeBombNViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.run {
            if (isStarted && bulletCount >= 1) {
                // 事件上报
                (weapon as TimeBomb).apply {
                    AnalyticsLogger.shortLog("time_bomb_click", "stop,${analyticsName}")
                }

                // 逻辑处理
                onPause()
                // Clearing isStarted re-enables the setting and start buttons. The timer shows
                // delayMillis, not remainingMillis, and a new start copies delayMillis again, so
                // the countdown restarts from the full delay.
                isStarted = false

                // 视图更新
                binding.tvTimer.text = WeaponHelper.formatTime(delayMillis)

                // 行为采集
                BombButtonTracker.BombCommonBtn.track()
            }
        }
    }
}
