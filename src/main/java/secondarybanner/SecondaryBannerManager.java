package secondarybanner;

import ads.adapter.BannerAdManager;

/**
 * The secondary provider's banner manager is the AdMob banner manager.
 */
public final class SecondaryBannerManager {
    public static final BannerAdManager INSTANCE = BannerAdManager.INSTANCE;

    private SecondaryBannerManager() {
    }
}
