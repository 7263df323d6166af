/*
 * Adds 60000 ms to a time bomb's delay on click. It logs the click, sets the weapon's
 * _DEFAULT_CHANGED flag to true and redraws tvTimer from the new holder.delayMillis.
 */
package app.weapon.animation

import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import app.event.GunEventLogger
import app.util.CoroutineUtils
import app.frame.animation.WeaponHelper
import app.frame.animation.BombButtonTracker

class TimeBombAddClickListener(
    private val holder: TimeBombNViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.run {
            // A started bomb or a bulletCount below 1 makes the click a no-op, so the delay cannot
            // change during a countdown.
            if (!isStarted && bulletCount >= 1) {
                // 事件上报
                (weapon as TimeBomb).apply {
                    GunEventLogger.logTimeBombAdd(this)
                }

                // 状态更新
                CoroutineUtils.setBoolean(context, "${weapon.name}_DEFAULT_CHANGED", true)

                // 逻辑处理
                delayMillis = WeaponHelper.addDelayMillis(delayMillis, 60000)

                // 视图更新
                binding.tvTimer.text = WeaponHelper.formatTime(delayMillis)

                // 行为采集
                BombButtonTracker.BombCommonBtn.track()
            }
        }
    }
}
