package app.dialogs

import ads.FirebaseLazy
import config.AdIds

class RewardAdLoader(private val owner: RewardDialog) {
    suspend fun run() {
        val activity = owner.activity
        val placement = AdIds.Gun_Reward_B_All
        // The reward key comes from the dialog, and SoundState is passed as the callback.
        val rewardKey = owner.getRewardPlacement()
        val callback = SoundState(owner)
        FirebaseLazy.getInstance().showRewardAd(activity, placement, rewardKey, callback)
    }
}
