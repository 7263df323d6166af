/*
 * Starts a time bomb's countdown on click, if the bomb is not yet started and bulletCount is at
 * least 1. It marks the bomb started and copies delayMillis into remainingMillis.
 */
package app.weapon.animation

import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import app.event.GunEventLogger
import app.frame.animation.BombButtonTracker

class TimeBombStartClickListener(
    private val holder: TimeBombNViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.run {
            if (!isStarted && bulletCount >= 1) {
                // 事件上报
                (weapon as TimeBomb).apply {
                    GunEventLogger.logTimeBombStart(this)
                }

                // 逻辑处理
                isStarted = true
                // Setting isStarted first makes the add, minus and start buttons ignore later
                // clicks. delayMillis keeps the chosen setting.
                remainingMillis = delayMillis
                // 启动倒数计时
                if (remainingMillis <= 0) {
                    // A delay of 0 ms or less fires at once. Otherwise message 1002 is sent to the
                    // holder's handler 1000 ms later.
                    fire()
                } else {
                    handler.sendEmptyMessageDelayed(1002, 1000L)
                }

                // 行为采集
                BombButtonTracker.BombStartBtn.track()
            }
        }
    }
}
