package interstitial;

import app.ads.AdsProvider;
import app.config.AdConfig;

import fullscreen.FullScreenAdManager;

/**
 * Loads the interstitial unit of the provider's interstitial setting.
 */
public class InterstitialAdManager extends FullScreenAdManager {
    public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    @Override
    public AdConfig getUnitConfig() {
        return AdsProvider.INSTANCE.getInterstitialConfig();
    }
}
