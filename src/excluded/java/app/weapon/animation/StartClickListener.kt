/*
 * Starts a TimeBombSViewHolder's countdown from its chosen delay when it is idle and has a bullet
 * left.
 */
package app.weapon.animation

import android.view.View
import app.analytics.GunEventLogger
import app.frame.animation.BombButtonTracker
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb

class StartClickListener(val holder: TimeBombSViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!holder.isStarted && holder.bulletCount >= 1) {
            GunEventLogger.logTimeBombStart( holder.weapon as TimeBomb)

            // Set before firing, so later taps on start or on the minute buttons are ignored until
            // onEnded clears it.
            holder.isStarted = true

            holder.remainingMillis = holder.delayMillis

            // A zero delay fires at once; otherwise the first 1002 tick is due in one second.
            if (holder.remainingMillis <= 0L) {
                holder.fire()
            } else {
                holder.handler.sendEmptyMessageDelayed(1002, 1000)
            }
            BombButtonTracker.SoundPlayer.BombStartBtn.play()
        }
    }

}
