/*
 * Runs the S-layout time bomb, which offers a start button and one-minute adjust buttons.
 * delayMillis is restored per weapon in init and saved in release2. StartClickListener copies it
 * into remainingMillis, sets isStarted and queues message 1002; each handled 1002 takes a second
 * off, plays a tick sound and requeues itself until the count reaches zero. At zero it calls
 * fire() and shows delayMillis again; onEnded logs the use and the bomb time and clears isStarted.
 */
package app.weapon.animation

import android.os.Message
import androidx.lifecycle.LifecycleOwner
import app.analytics.GunEventLogger
import app.common.util.AppUtils.CoroutineUtils
import app.frame.animation.BombButtonTracker
import app.frame.animation.WeaponHelper
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombSBinding

class TimeBombSViewHolder(
    activityWeaponMotionBinding: ActivityWeaponBinding,
    mWeapon: TimeBomb, owner: LifecycleOwner?, updateBulletCount: (Int) -> Unit, requestReloadBullets: (ReloadRequest) -> Unit, mActivity: WeaponActivity
) : BombController(activityWeaponMotionBinding, mWeapon, owner, updateBulletCount, requestReloadBullets) {

    val binding6: LayoutTimeBombSBinding =
        LayoutTimeBombSBinding.bind(activityWeaponMotionBinding.layoutTimeBomb.viewStubTimeBombS.inflate())

    /**
     * Set by StartClickListener; all three button listeners ignore taps while it is true.
     */
    var isStarted: Boolean = false
    /**
     * Allows one fast warning per countdown.
     */
    var byoyomiWarned = false
    var firstBind = true
    var delayMillis  :Long = 0
    var remainingMillis : Long = 0

    override fun release2() {
        super.release2()
        CoroutineUtils.putLong(context, weapon.name + "_TIME_DELAY", delayMillis)
    }

    override fun handleMessage(msg: Message): Boolean {
        // once-per-second countdown tick
        if (msg.what == 1002) {
            // Drops any queued tick so only one stays pending.
            handler.removeMessages(1002)
            remainingMillis -= 1000L
            binding6.tvTimer.text = WeaponHelper.getTimeStr(remainingMillis)
            // Ticks run 1000 ms apart, so a delay that is not a whole number of seconds steps past
            // zero: 1500 gives 500, then -500. That is why the check is <= 0.
            if (remainingMillis <= 0L) {
               onPause()
                fire()
                remainingMillis = delayMillis

                binding6.tvTimer.text = (WeaponHelper.getTimeStr(remainingMillis))
                onPause()
            } else {
                // Above 3 s each tick plays the normal sound; at or below 3 s, the fast sound
                // plays once.
                if (remainingMillis > 3000L) {
                    BombButtonTracker.SoundPlayer.BombByoyomi.play()
                } else {
                    if (!byoyomiWarned) {
                        byoyomiWarned = true
                        BombButtonTracker.SoundPlayer.BombFastByoyomi.play()
                    }
                }
                handler.sendEmptyMessageDelayed(1002, 1000)
            }
            return true
        }
        return super.handleMessage(msg)
    }

    override fun onPause() {
        super.onPause()
        handler.removeMessages(1002)
        byoyomiWarned = false
        BombButtonTracker.SoundPlayer.EmptyAudio.play()
    }
    override fun onEnded() {
        if (firstBind) {
            GunEventLogger.logGunUse(weapon)
            firstBind = false
        }
        // Logs delayMillis in milliseconds and adds _df when the changed flag, set by the minute
        // buttons, is on.
        if(CoroutineUtils.getBoolean(context, weapon.name + "_DEFAULT_CHANGED", false)){
            GunEventLogger.logBombTime(delayMillis.toString()+ "_df" ,weapon as TimeBomb)
        }else{
            GunEventLogger.logBombTime(delayMillis.toString(),weapon as TimeBomb)
        }
        isStarted = false
    }
    init {
        firstBind = true

        CoroutineUtils.setupTimerIcon(TimeBombViews.ivTimer)
        CoroutineUtils.setupShakeIcon(TimeBombViews.ivShake)
        binding6.tvTimer.post(ElapsedTimerTick(this))
        binding6.ivBgStart.setOnClickListener(StartClickListener(this))
        binding6.ivMinusOneMin.setOnClickListener(MinusOneMinClickListener(this))
        binding6.ivAddOneMin.setOnClickListener(PlusOneMinClickListener(this))
        // Falls back to 5000 ms when nothing is stored.
        delayMillis = CoroutineUtils.getLong(context,mWeapon.name+"_TIME_DELAY",5000)
        remainingMillis = 5000L
    }
}
