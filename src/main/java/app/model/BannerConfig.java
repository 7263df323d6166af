package app.model;

import adcore.AdPolicy;

import app.adcore.SettingsConfig;

/**
 * Banner setting: the requests to preload, how long a loaded banner is kept, the reload interval
 * and whether banner views are added at all.
 */
public class BannerConfig extends SettingsConfig implements AdPolicy {
    public boolean enabled = true;
    public boolean viewsEnabled = true;
    /** A banner older than this (ms) is reloaded when its container comes back. */
    public long cacheTimeMillis = 60000L;
    public long reloadInterval = 60000L;
    public boolean retryEnabled = true;

    @Override
    public boolean isAllowed(adparams.AdSettings settings) {
        return retryEnabled;
    }
}
