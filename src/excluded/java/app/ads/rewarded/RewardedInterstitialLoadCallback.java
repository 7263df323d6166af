/*
 * Load listener base specialised to RewardedInterstitialAd results from Google Mobile Ads.
 */
package app.ads.rewarded;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public abstract class RewardedInterstitialLoadCallback extends AdLoadListener<RewardedInterstitialAd> {
}
