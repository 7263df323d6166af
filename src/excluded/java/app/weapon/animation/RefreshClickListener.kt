/*
 * Resets a TimeBombNViewHolder's delay to zero when its countdown is idle and a bullet remains. It
 * logs the tap with the bomb's analytics name and shows the zeroed time.
 */
package app.weapon.animation

import analytics.core.Analytics
import android.view.View
import app.frame.animation.BombButtonTracker
import app.frame.animation.WeaponHelper
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb

class RefreshClickListener(val holder: TimeBombNViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!holder.isStarted&&holder.bulletCount>=1) {
            Analytics.logEvent("time_bomb_click", "refresh," + (holder.weapon as TimeBomb).analyticsName)
            holder.delayMillis = 0L
            holder.binding5.tvTimer.text = WeaponHelper.getTimeStr(holder.delayMillis)
            BombButtonTracker.SoundPlayer.BombCommonBtn.play()
        }
    }

}
