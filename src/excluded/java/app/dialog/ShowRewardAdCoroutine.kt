/*
 * Extends UnlockDialog with a step that reads the rewarded ad controller's current load state and
 * hands it, with a placement key, to RewardedAdManager.loadAndShow from the dialog's activity. The
 * dialog reacts only through the callback object, and only once the ad is dismissed.
 */
package app.dialog

import app.ads.rewarded.AdShowRequest
import app.ads.rewarded.RewardedAdManager
import app.ads.rewarded.RewardedAdShowCallback
import app.frame.animation.WeaponUnlockHelper
import com.google.android.gms.ads.rewarded.RewardItem
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity

fun UnlockDialog.showRewardAd() {
    val loadState = RewardedAdManager.getAdController().loadState
    // The cast throws ClassCastException if the dialog's activity is not a BaseActivity.
    RewardedAdManager.loadAndShow(
        activity = activity as BaseActivity,
        request = AdShowRequest(
            loadState,
            "Reward_Unlock",
            false,
        ),
        callback = object : RewardedAdShowCallback() {
            // Earning a reward needs no handling here; the earned flag passed to onAdDismissed
            // decides the outcome.
            override fun onRewardEarned(rewardItem: RewardItem) {
            }

            // The popup closes either way; the follow-up runs only when a reward was earned.
            override fun onAdDismissed(earnedRewardThisSession: Boolean) {
                dismissPopup()
                if (!earnedRewardThisSession) return
                nextAction.invoke()
                weapon?.let { WeaponUnlockHelper.lockWeapon(it) }
            }
        }
    )
}
