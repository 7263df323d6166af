package adparams;

import app.hub.MultiTypeHolder;
import app.model.BannerConfig;
import app.proxy.ShowableAd;

import settings.SettingsStore;

/**
 * Run-time settings of an ads provider: test mode, the banner setting and the rewarded unit.
 * Kind 0 belongs to the AdMob provider, 1 to the secondary one.
 */
public class AdSettings extends SettingsStore {
    public final int kind;
    /** Test mode swaps every ad unit for the networks' test units. */
    public boolean testMode = true;
    public final BannerConfig bannerConfig = new BannerConfig();
    public MultiTypeHolder key = new MultiTypeHolder();
    public String adUnitId = "";

    public AdSettings(int kind) {
        this.kind = kind;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public BannerConfig getConfig() {
        return bannerConfig;
    }

    public BannerConfig getBannerConfig() {
        return bannerConfig;
    }

    /** The app-open ad, as the ad shown at the start. */
    @Override
    public ShowableAd load() {
        return new StartAd();
    }
}
