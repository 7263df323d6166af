/*
 * A single shared full-screen ad manager that takes its unit config from Sdk's full-screen config.
 */
package secondaryfullscreen;

import app.ads.Sdk;
import app.config.AdConfig;

import fullscreen.FullScreenAdManager;

/**
 * The secondary provider's full-screen ad manager.
 */
public final class SecondaryFullScreenAdManager extends FullScreenAdManager {
    /**
     * Built once at class load; getInstance hands out this same object.
     */
    private static final SecondaryFullScreenAdManager INSTANCE = new SecondaryFullScreenAdManager();

    public static SecondaryFullScreenAdManager getInstance() {
        return INSTANCE;
    }

    @Override
    public AdConfig getUnitConfig() {
        return Sdk.INSTANCE.getFullScreenConfig();
    }
}
