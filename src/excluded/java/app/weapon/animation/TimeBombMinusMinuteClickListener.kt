/*
 * Lowers a time bomb's delay by 60000 ms on click. It logs through GunEventLogger.logBombTime,
 * sets the weapon's _DEFAULT_CHANGED flag and redraws tvTimer from the result.
 */
package app.weapon.animation

import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import app.event.GunEventLogger
import app.util.CoroutineUtils
import app.frame.animation.WeaponHelper
import app.frame.animation.BombButtonTracker

class TimeBombMinusMinuteClickListener(
    private val holder: TimeBombNViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.run {
            // Clicks after the bomb has started, or with a bulletCount below 1, change nothing, so
            // the countdown value stays fixed once running.
            if (!isStarted && bulletCount >= 1) {
                // 事件上报
                (weapon as TimeBomb).apply {
                    GunEventLogger.logBombTime(this)
                }

                // 状态更新
                CoroutineUtils.setBoolean(context,"${weapon.name}_DEFAULT_CHANGED",true)

                // 逻辑处理
                delayMillis = WeaponHelper.addDelayMillis(delayMillis, -60000)

                // 视图更新
                binding.tvTimer.text = WeaponHelper.formatTime(delayMillis)

                // 行为采集
                BombButtonTracker.BombCommonBtn.track()
            }
        }
    }
}
