/*
 * Holds a loaded RewardedInterstitialAd as an AdWrapper result, passing it straight to the parent
 * constructor.
 */
package app.ads.rewarded;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class RewardedInterstitialAdWrapper extends AdWrapper<RewardedInterstitialAd> {
    public RewardedInterstitialAdWrapper(RewardedInterstitialAd result) {
        super(result);
    }
}
