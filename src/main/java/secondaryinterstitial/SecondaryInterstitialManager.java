/*
 * A single shared interstitial manager whose unit config is the interstitial entry of Sdk's ad
 * config.
 */
package secondaryinterstitial;

import app.ads.Sdk;
import app.config.AdConfig;

import interstitial.InterstitialAdManager;

/**
 * The secondary provider's interstitial manager.
 */
public final class SecondaryInterstitialManager extends InterstitialAdManager {
    public static final SecondaryInterstitialManager INSTANCE = new SecondaryInterstitialManager();

    @Override
    public AdConfig getUnitConfig() {
        // Looked up on each call, not cached.
        return Sdk.INSTANCE.getAdConfig().getInterstitialConfig();
    }
}
