/*
 * Runs a popup that offers a rewarded ad for a weapon. showReward stores the weapon and picks a
 * background. With a network it shows the ad at once through an UnlockAdCallback; offline it shows
 * a toast. Later button taps either show the ad, once adShown is set, or start a cancellable poll
 * held in job through rewardUiUpdater. That poll spins animator until adLoadLoop finds an ad or
 * gives up.
 */
package app.dialogs

import app.ads.FirebaseLazy
import app.notification.runOnce
import app.notification.toastParams
import app.ads.AdPlacements
import app.ui.BaseActivityDelegate
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.LightSaber
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.MechanicalGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.StunGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TimeBomb
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogUnlockBinding

import android.animation.ObjectAnimator
import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import android.view.animation.LinearInterpolator

import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RewardDialog(mActivity: BaseActivity) : BaseActivityDelegate(mActivity) {
    /**
     * Set by adLoadLoop once an ad has loaded. From then on the button shows the ad instead of
     * polling, and rewardUiUpdater skips its timeout reset.
     */
    var adShown = false
    @JvmField var callback: () -> Unit = {}
    /**
     * Built on first use from binding, so binding must exist by then. PUBLICATION may run this
     * block on several threads but keeps one result. The animator turns ivLoad once every 1000 ms,
     * endlessly, until cancelled.
     */
    val animator by lazy(LazyThreadSafetyMode.PUBLICATION) {
        val a = ObjectAnimator.ofFloat(
            (binding as DialogUnlockBinding).ivLoad,
            View.ROTATION,
            0f,
            360f
        )
        a.repeatCount = ObjectAnimator.INFINITE
        a.repeatMode = ObjectAnimator.RESTART
        a.duration = 1000
        a.interpolator = LinearInterpolator()
        a
    }
    /**
     * Null until showReward; a button tap with adShown set and no weapon does nothing.
     */
    @JvmField var weapon: Weapon? = null

    /** Set when the rewarded ad reports the reward; read when the ad finishes. */
    @JvmField var rewardPending = false

    @JvmField val context: Context = mActivity

    /**
     * The running poll; rewardUiUpdater compares it with its own Job to decide whether it still
     * owns the spinner.
     */
    var job: Job? = null

    init {
        popupWindow.isFocusable = false
        popupWindow.isOutsideTouchable = false
    }

    override fun inflateBinding(): ViewBinding {
        return DialogUnlockBinding.inflate(activity.layoutInflater)
    }

    override fun getAnchorViews(): Array<View> {
        return arrayOf((binding as DialogUnlockBinding).ivClose, (binding as DialogUnlockBinding).ivBtnBg)
    }

    /**
     * Cancelling and clearing job before dismissing lets the cancelled updater see a null job and
     * stop the spinner.
     */
    override fun dispose() {
        job?.cancel()
        job = null
        dismiss()
    }

    /**
     * Stops any poll before the base class restores the window, for the same reason as dispose.
     */
    override fun restoreWindow() {
        job?.cancel()
        job = null
        super.restoreWindow()
    }

    override fun getDimAmount(): Float {
        return 0.2f
    }

    override fun onClickView(view: View) {
        runOnce(500L) {
            when (view.id) {
                R.id.iv_close -> {
                    dispose()
                }

                R.id.iv_btn_bg -> {
                    when {
                        adShown -> {
                            weapon?.let {
                                val cb = UnlockAdCallback(this, it)
                                FirebaseLazy.getInstance().showRewardAd(
                                    activity,
                                    AdPlacements.Gun_Reward_B_All,
                                    getRewardPlacement(), cb
                                )
                            }
                        }

                        else -> {
                            // Replacing job means an earlier updater, once cancelled, no longer
                            // matches it and leaves the spinner running for the new poll.
                            job?.cancel()
                            job = MainScope().launch { rewardUiUpdater(this@RewardDialog) }
                        }
                    }
                }
            }
        }
    }

    fun showReward(weapon: Weapon, callback: () -> Unit) {
        this.callback = callback
        this.weapon = weapon
        //update image
        when (weapon) {
            is MechanicalGun, is Bomb -> {
                (binding as DialogUnlockBinding).ivBg.setBackgroundResource(2131231283)
            }
            is TechnologyGun, is LightSaber -> {
                // Among TechnologyGun and LightSaber, only these two nameIds share the
                // MechanicalGun background; types outside both branches keep whatever background
                // was set last.
                when (weapon.nameId) {
                    2131821076, 2131821083 -> {
                        (binding as DialogUnlockBinding).ivBg.setBackgroundResource(2131231283)
                    }
                    else -> {
                        (binding as DialogUnlockBinding).ivBg.setBackgroundResource(2131231284)
                    }
                }
            }
            else -> {}
        }

        //check network
        var networkAvailable = false
        // A missing ConnectivityManager leaves networkAvailable false, which sends the call to the
        // toast.
        run {
            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return@run
            val ni = cm.activeNetworkInfo
            networkAvailable = ni != null && ni.isAvailable
        }
        // With a network, the ad is requested immediately and the toast is skipped.
        if (networkAvailable) {
            val cb = UnlockAdCallback(this, weapon)
            FirebaseLazy.getInstance().showRewardAd(
                activity,
                AdPlacements.Gun_Reward_B_All,
                getRewardPlacement(), cb
            )
            return
        }
        val text = activity.getString(2131821012)
        // the toast parameters are built once and reused afterwards
        if (toastParams == null) {
            // Only the first call sets the text; later calls reuse this toast unchanged.
            toastParams = Toast.makeText(activity.applicationContext, text, Toast.LENGTH_LONG)
        }
        // The toast on screen is cancelled before it is shown again.
        toastParams?.cancel()
        toastParams?.show()
    }

    /**
     * Branches are matched in order, and anything unmatched, a null weapon included, falls back to
     * "Reward_Lightsaber"; a Bomb that is not a TimeBomb gets that fallback too.
     */
    fun getRewardPlacement(): String {
        return when (weapon) {
            is MechanicalGun -> "Reward_MachineGun"
            is TimeBomb -> "Reward_TimeBomb"
            is TechnologyGun -> "Reward_SciFiGun"
            is StunGun -> "Reward_StunGun"
            else -> "Reward_Lightsaber"
        }
    }
}
