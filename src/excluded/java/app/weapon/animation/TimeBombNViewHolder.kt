/*
 * Runs the N-layout time bomb: it inflates its stub layout, wires the buttons to listeners, and
 * counts down through handler message 1002, sent once a second. delayMillis is the chosen length,
 * restored per weapon in init and saved in release2; remainingMillis counts down from it while
 * isStarted is set. When a tick reaches zero it calls fire() and shows delayMillis again; onEnded
 * logs the use and the bomb time and clears isStarted.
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
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutTimeBombNBinding

class TimeBombNViewHolder(
    activityWeaponMotionBinding: ActivityWeaponBinding,
    mWeapon: TimeBomb, owner: LifecycleOwner?, updateBulletCount: (Int) -> Unit, requestReloadBullets: (ReloadRequest) -> Unit, mActivity: WeaponActivity
) :
    BombController(activityWeaponMotionBinding, mWeapon, owner, updateBulletCount, requestReloadBullets) {

    val binding5: LayoutTimeBombNBinding = LayoutTimeBombNBinding.bind(

        activityWeaponMotionBinding.layoutTimeBomb.viewStubTimeBombN.inflate()
    )

    var isStarted: Boolean = false
    /**
     * Limits the fast warning sound to one play per countdown; onPause clears it.
     */
    var byoyomiWarned = false
    /**
     * Lets onEnded log weapon use only once per holder.
     */
    var firstBind = true
    var delayMillis: Long = 0
    var remainingMillis: Long = 0

    override fun release2() {
        super.release2()
        // Saved under the key that init reads, so the delay carries over to a new holder.
        CoroutineUtils.putLong(context, weapon.name + "_TIME_DELAY", delayMillis)
    }

    override fun handleMessage(msg: Message): Boolean {
        // once-per-second countdown tick
        if (msg.what == 1002) {
            // Keeps at most one tick queued.
            handler.removeMessages(1002)
            remainingMillis -= 1000L
            binding5.tvTimer.text =
                (WeaponHelper.getTimeStr(remainingMillis))
            // With a 5000 ms delay, the ticks show 4000 with the normal sound, 3000 with the fast
            // sound once, stay silent at 2000 and 1000, and fire at 0.
            if (remainingMillis <= 0L) {
                onPause()
                fire()
                remainingMillis = delayMillis

                binding5.tvTimer.text =
                    (WeaponHelper.getTimeStr(remainingMillis))
                onPause()
            } else {
                if (remainingMillis > 3000L) {
                    BombButtonTracker.SoundPlayer.BombByoyomi.play()
                } else {
                    if (!byoyomiWarned) {
                        byoyomiWarned = true
                        BombButtonTracker.SoundPlayer.BombFastByoyomi.play()
                    }
                }
                // The chain ends only at zero or when onPause removes the message.
                handler.sendEmptyMessageDelayed(1002, 1000)
            }
            return true
        }
        // Other message codes go to BombController.
        return super.handleMessage(msg)
    }

    override fun onPause() {
        super.onPause()
        handler.removeMessages(1002)

        // Re-arms the fast warning for the next countdown.
        byoyomiWarned = false
        BombButtonTracker.SoundPlayer.EmptyAudio.play()
    }

    override fun onEnded() {
        if (firstBind) {
            GunEventLogger.logGunUse(weapon)
            firstBind = false
        }

        // Logs the delay in whole seconds and adds _df when the changed flag is unset, so 5000 ms
        // gives 5_df.
        if(CoroutineUtils.getBoolean(context, weapon.name + "_DEFAULT_CHANGED", false)){
            GunEventLogger.logBombTime((delayMillis / 1000).toString() ,weapon as TimeBomb)
        }else{
            GunEventLogger.logBombTime((delayMillis / 1000).toString() + "_df" , weapon as TimeBomb)
        }
        isStarted = false
    }

    init {
        firstBind = true

        CoroutineUtils.setupTimerIcon(TimeBombViews.ivTimer)
        CoroutineUtils.setupShakeIcon(TimeBombViews.ivShake)
        binding5.tvTimer.post(TechnologyTimerTick(this))
        binding5.ivBgStart.setOnClickListener(TimeBombStartClickListener(this))
        binding5.ivBgRefresh.setOnClickListener(RefreshClickListener(this))
        binding5.ivBgPause.setOnClickListener(TimeBombStopClickListener(this))
        binding5.ivMinusOneMin.setOnClickListener(TimeBombMinusMinuteClickListener(this))
        binding5.ivAddOneMin.setOnClickListener(TimeBombAddClickListener(this))
        binding5.ivMinusFiveSecond.setOnClickListener(TimeBombMinusClickListener(this))
        binding5.ivAddFiveSecond.setOnClickListener(TimeBombClickListener(this))
        // Uses 5000 ms when nothing is stored for this weapon.
        delayMillis = CoroutineUtils.getLong(context,mWeapon.name+"_TIME_DELAY",5000)
        remainingMillis = 5000L
    }
}
