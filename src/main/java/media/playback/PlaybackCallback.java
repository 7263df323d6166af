/*
 * The SDK calls this when a rewarded ad is shown; it turns the RewardItem's type and amount into
 * an AdReward.
 */
package media.playback;

import adcore.AdCallback;

import app.ads.AdReward;
import app.ads.rewarded.RewardedAdManager;
import app.reward.ShowParams;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Hands the reward of a rewarded ad to the callback of the show it belongs to.
 */
public final class PlaybackCallback implements OnUserEarnedRewardListener {
    public final RewardedAdManager manager;
    public final ShowParams params;

    public PlaybackCallback(RewardedAdManager manager, ShowParams params) {
        this.manager = manager;
        this.params = params;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        // The callback is looked up by the show's key only when the reward arrives; if no callback
        // is registered at that moment, the reward is dropped.
        AdCallback callback = manager.getRewardedAd(params.key);
        if (callback != null) {
            callback.onRewardEarned(new AdReward(reward.getType(), reward.getAmount()));
        }
    }
}
