/*
 * Backs the start ad with the app-open manager, reading the app-open unit from the AdsProvider
 * setup on each call so it follows whatever setup is stored at that moment.
 */
package adparams;

import adcore.AdCallback;

import app.ads.AdsProvider;
import app.ads3.AppOpenAdManager;
import app.media2.AdUnitConfig;
import app.media2.ShowParams;
import app.proxy.ShowableAd;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity;

/**
 * The ad shown at the start of the app: the AdMob provider's app-open ad.
 */
final class StartAd implements ShowableAd {
    @Override
    public boolean isLoaded() {
        return AppOpenAdManager.instance.isLoaded2(AdsProvider.INSTANCE.getBannerConfig().entry);
    }

    @Override
    public void show(MainActivity activity, AdCallback callback) {
        AdUnitConfig config = AdsProvider.INSTANCE.getBannerConfig();
        // Builds the show parameters from the same unit setting that isLoaded checks, keeping its
        // immersive flag.
        ShowParams params = new ShowParams(config.entry, config.slot, null, 0L, 0, true, config.immersive);
        AppOpenAdManager.instance.showWithMode(activity, params, callback);
    }
}
