package adcore;

import app.ads.AdReward;
import app.ads.LoadedAd;
import app.result.ResultBase;

/**
 * Callback of an ad load and, for full-screen ads, of its show. A load ends in onAdLoaded or
 * onAdFailed; a show reports its events and ends with onAdFinished.
 */
public interface AdCallback {
    void onAdLoaded(LoadedAd ad);

    void onAdFailed(ResultBase error);

    default void onAdShowed() {
    }

    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onRewardEarned(AdReward reward) {
    }

    /** The show is over; successful tells whether the ad was shown to the end. */
    default void onAdFinished(boolean successful) {
    }
}
