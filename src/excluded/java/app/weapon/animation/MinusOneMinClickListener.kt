/*
 * Takes one minute off a TimeBombSViewHolder's delay, but only while the countdown is idle and a
 * bullet remains. It then logs the tap, shows the new time and plays the button sound.
 */
package app.weapon.animation

import android.view.View
import app.analytics.GunEventLogger
import app.common.util.AppUtils.CoroutineUtils
import app.frame.animation.BombButtonTracker
import app.frame.animation.WeaponHelper
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb

class MinusOneMinClickListener(val holder: TimeBombSViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!holder.isStarted&&holder.bulletCount>=1) {
            GunEventLogger.logTimeBombMinus( holder.weapon as TimeBomb)
            // Marks this weapon's delay as user-set; onEnded reads this flag when it logs the bomb
            // time.
            CoroutineUtils.putBoolean(holder.context,holder.weapon.name+"_DEFAULT_CHANGED",true)
            holder.delayMillis = WeaponHelper.addTime(holder.delayMillis, -(60 * 1000).toLong())
            holder.binding6.tvTimer.text = (WeaponHelper.getTimeStr(holder.delayMillis))
            BombButtonTracker.SoundPlayer.BombCommonBtn.play()
        }
    }

}
