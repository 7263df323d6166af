package manager;

import app.ads.Sdk;

import request.AdRequestBuilder;

/**
 * Holds the chosen ads provider and starts its ad setup.
 */
public class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    /** The ads provider (an adcore.AdSettings); set before buildConfig. */
    public Object settings;

    /** The hub's settings when this manager was built for the hub (ConfigInitTask). */
    public config.HubConfig config;

    public AdManager() {
    }

    public AdManager(config.HubConfig config, int flags) {
        this.config = config;
    }

    /** A builder of kind 1 for the secondary provider, kind 0 for the AdMob one. */
    public AdRequestBuilder buildConfig() {
        return new AdRequestBuilder(settings instanceof Sdk ? 1 : 0);
    }
}
