/*
 * Rewarded-interstitial request config with a 3,000,000 ms (50 minute) load timeout.
 */
package app.ads.rewarded;

public class RewardedInterstitialConfig extends AdRequestConfig {

    public RewardedInterstitialConfig() {
        super();
    }

    @Override
    public long getTimeoutMillis() {
        return 3000000;
    }
}
