/*
 * Lowers a time bomb's delay by 5000 ms on click. It logs the click with the bomb's analyticsName,
 * sets the weapon's _DEFAULT_CHANGED flag and redraws tvTimer.
 */
package app.weapon.animation

import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import app.util.CoroutineUtils
import app.frame.animation.WeaponHelper
import app.frame.animation.BombButtonTracker
import app.analytics.AnalyticsLogger

class TimeBombMinusClickListener(
    private val holder: TimeBombNViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.run {
            // Uses the same guard as the other setting buttons: nothing happens after start or
            // below one bullet. The timer text always shows what WeaponHelper.addDelayMillis
            // returned.
            if (!isStarted && bulletCount >= 1) {
                // 事件上报
                (weapon as TimeBomb).apply {
                    AnalyticsLogger.shortLog("time_bomb_click", "minus_5s,${analyticsName}")
                }

                // 状态更新
                CoroutineUtils.setBoolean(context, "${weapon.name}_DEFAULT_CHANGED", true)

                // 逻辑处理
                delayMillis = WeaponHelper.addDelayMillis(delayMillis, -5000)

                // 视图更新
                binding.tvTimer.text = WeaponHelper.formatTime(delayMillis)

                // 行为采集
                BombButtonTracker.BombCommonBtn.track()
            }
        }
    }
}
