/*
 * Load listener specialised to the Google Mobile Ads RewardedAd type.
 */
package app.ads.rewarded;

import com.google.android.gms.ads.rewarded.RewardedAd;

public abstract class RewardedAdLoadCallback2 extends AdLoadListener<RewardedAd> {
}
