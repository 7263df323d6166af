/*
 * Shows the gun reward ad in the owner's activity under the owner's reward placement key, with
 * results routed to an AdCallbackAdapter bound to the owner.
 */
package app.dialogs

import app.ads.FirebaseLazy
import app.ads.AdPlacements

class RewardAdLoader(private val owner: RewardDialog) {
    suspend fun run() {
        val activity = owner.activity
        val placement = AdPlacements.Gun_Reward_B_All
        val rewardKey = owner.getRewardPlacement()
        val callback = AdCallbackAdapter(owner)
        FirebaseLazy.getInstance().showRewardAd(activity, placement, rewardKey, callback)
    }
}
