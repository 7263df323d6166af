/*
 * Rewarded-ad request config whose timeout is 3,000,000 ms, or 50 minutes.
 */
package app.ads.rewarded;

public class RewardedAdConfig extends AdRequestConfig {
    public RewardedAdConfig() {
        super();
    }

    @Override
    public long getTimeoutMillis() {
        return 3000000;
    }
}
