/*
 * Show-event callback base for Google Mobile Ads RewardedAd instances.
 */
package app.ads.rewarded;

import com.google.android.gms.ads.rewarded.RewardedAd;

public abstract class RewardedAdShowCallback extends RewardedAdCallback<RewardedAd> {
}
