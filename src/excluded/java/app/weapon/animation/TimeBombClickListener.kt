/*
 * Handles a click that adds five seconds to a time bomb's delay before the countdown starts.
 */
package app.weapon.animation

import android.view.View
import app.analytics.analyticsEvent
import app.common.utils.AppUtils
import app.frame.animation.SoundPlayer
import app.frame.animation.WeaponHelper
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb

class TimeBombClickListener(private val panel: TimeBombNViewHolder) :View.OnClickListener{
    override fun onClick(view: View?) {
        // Clicks are ignored once the countdown has started or when fewer than one bomb remains.
        if (panel.isStarted) {
            return
        }
        val count = panel.bombCount
        if (count < 1) {
            return
        }
        val weapon = panel.weapon as TimeBomb
        analyticsEvent(
            "time_bomb_click", "add_5s," + weapon.analyticsName
        )
        // Stores a flag, keyed by the weapon name, marking its default as changed.
        AppUtils.putBoolean(
            panel.context, panel.weapon.name + "_DEFAULT_CHANGED", true
        )
        // Adds 5 * 1000 ms to the current delay; the result becomes the new delayMillis and is
        // shown as the timer text.
        val minutes = WeaponHelper.addMillis(panel.delayMillis, 5 * 1000L)
        panel.delayMillis = minutes
        panel.binding5.tvTimer.text =
            WeaponHelper.formatDuration(minutes)
        // 播放点击音效
        SoundPlayer.Sound.BombCommonBtn.play()
    }
}
