/*
 * Wraps a loaded rewarded ad so it can be passed to callbacks through the AdWrapper interface;
 * RewardedLoadCallback creates one per successful load.
 */
package app.ads.rewarded;

import admodel.AdWrapper;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedAdWrapper implements AdWrapper {
    public final RewardedAd ad;

    public RewardedAdWrapper(RewardedAd rewardedAd) {
        this.ad = rewardedAd;
    }

    @Override
    public final void markLoaded() {
        System.currentTimeMillis();
    }
}
