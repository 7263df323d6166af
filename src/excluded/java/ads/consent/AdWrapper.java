/*
 * Holds one AdConfig, which gathers the ad settings in public mutable fields. The defaults are
 * logging and test mode off, a one-minute refresh with auto refresh on, and two retries. Each
 * per-format settings object starts null.
 */
package ads.consent;

import app.ads.wrapper.AdSettings;
import i.o.a.a.a.interstitial.InterstitialConfig;
import ads.appopen.AppOpenConfig;
import app.ads.rewarded.RewardedAdConfig;
import app.ads.rewarded.RewardedInterstitialConfig;
import app.ads.banner.BannerCache;
import ads.nativead.ConsentSettings;
import app.ads.adlist.AdLoadConfig;

public class AdWrapper
{
    public AdWrapper.AdConfig config = null;

    /**
     * Only the configuration is stored; the second argument is not kept.
     */
    public AdWrapper(AdWrapper.AdConfig config, AdWrapper.Builder p) {
        this.config = config;
    }

    /**
     * Configuration object passed to {@link AdWrapper}.
     */
    public static class AdConfig
    {
        public final String tag = AdWrapper.AdConfig.class.getSimpleName();
        public boolean loggingEnabled = false;
        public boolean testMode       = false;
        public int mediationIndex     = -1;

        public String appId      = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        public String adUnitId   = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        public float  scaleFactor = 1.0f;

        public String placementKey = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        public String tokenKey     = XorDecoder.xorDecode(new byte[]{}, new byte[]{});

        /**
         * Both values are in milliseconds: 6000 ms is six seconds, and 60000 ms is one minute.
         */
        public long timeoutMillis  = 6000;
        public long refreshMillis  = 60000;
        public int maxRetries      = 2;

        /**
         * Every settings reference below starts null, so code reading one must allow for null
         * until it is assigned.
         */
        public AdSettings eventTracker                          = null;
        public InterstitialConfig adSession                    = null;
        public AppOpenConfig bannerConfig                    = null;
        public RewardedAdConfig interstitialConfig      = null;
        public RewardedInterstitialConfig rewardConfig  = null;
        public BannerCache nativeConfig               = null;
        public ConsentSettings consentConfig      = null;
        public AdLoadConfig errorReporter                       = null;

        public boolean autoRefresh = true;
        public String label        = "";
    }
}
