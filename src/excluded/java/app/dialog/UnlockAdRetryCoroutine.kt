package app.dialog

import app.ads.rewarded.RewardedAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun UnlockDialog.retryUnlockAd() {
    // Wait up to 8 seconds, checking once per second, for the rewarded ad to become ready
    for (i in 0..7) {
        if (RewardedAdManager.isAdReady(RewardedAdManager.getAdController().loadState)) {
            // Set before showing, so the caller skips its failure UI.
            isLoading = true
            // The loop runs on IO, so the ad is shown on Main.
            withContext(Dispatchers.Main) {
                showRewardAd()
            }
            break
        } else {
            delay(1000)
        }
    }
}
