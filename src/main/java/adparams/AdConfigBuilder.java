/*
 * Holds the AdMob provider's per-format settings as fields created once with the builder, and
 * exposes them and values inherited from AdLoadParams through getters. The app-open and
 * interstitial settings are each bound to a MultiTypeHolder named through the unit helper, while
 * the other formats start from default AdConfig objects.
 */
package adparams;

import adconfig.InterstitialConfig;

import app.adcore.SettingsConfig;
import app.config.AdConfig;
import app.hub.MultiTypeHolder;
import app.listeners.ResetCache;
import app.media2.AdUnitConfig;

import settings.AdLoadParams;

/**
 * The AdMob provider's ad setup, with the setting of each ad format.
 */
public class AdConfigBuilder extends AdLoadParams {
    public boolean enabled;
    public boolean childDirected;
    /** Share of users that get ads; 1 means everybody. */
    public float showRatio = 1.0f;
    /** Minimum time between two full-screen ads. */
    public long interval;
    public final AdConfig config = new AdConfig();
    /**
     * The same switch name serves both as the holder's entry name and as the config's second
     * argument.
     */
    public final AdUnitConfig appOpenConfig = new AdUnitConfig(unit("OpenAd_Switch"), "OpenAd_Switch");
    public final AdConfig fullScreenConfig = new AdConfig(unit("Inter_Android"));
    public final AdConfig nativeConfig = new AdConfig();
    public final AdConfig loaderConfig = new AdConfig();
    public final InterstitialConfig interstitialConfig = new InterstitialConfig();
    public final SettingsConfig entryGroup = new SettingsConfig();

    /**
     * Builds a fresh holder on each call, so the app-open and interstitial settings never share
     * one; only index 1 gets the name.
     */
    private static MultiTypeHolder unit(String name) {
        MultiTypeHolder holder = new MultiTypeHolder();
        holder.setEntryName(1, name);
        return holder;
    }

    /**
     * Returns the inherited timeoutMillis; the getters for resetCache, tagKey and
     * reloadIntervalKey below likewise return inherited fields.
     */
    public long getLoadTimeout() {
        return timeoutMillis;
    }

    public boolean isChildDirected() {
        return childDirected;
    }

    public AdUnitConfig getAdUnitConfig() {
        return appOpenConfig;
    }

    public ResetCache getResetCache() {
        return resetCache;
    }

    public InterstitialConfig getInterstitialConfig() {
        return interstitialConfig;
    }

    public SettingsConfig getEntryGroup() {
        return entryGroup;
    }

    public String getConfigKey() {
        return tagKey;
    }

    public float getShowRatio() {
        return showRatio;
    }

    public String getIntervalKey() {
        return reloadIntervalKey;
    }

    public long getDefaultInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
