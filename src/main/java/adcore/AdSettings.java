package adcore;

import adparams.AdConfigBuilder;

import android.content.Context;

import app.adcore.SettingsEntry;
import app.config.AdConfig;
import app.media2.SdkBridge;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import java.util.concurrent.atomic.AtomicBoolean;

import settings.AdLoadParams;

/**
 * State shared by the ads providers: the application, the ad setup, the run-time settings and the
 * start flags.
 */
public abstract class AdSettings {
    public WeaponApplication application;
    public Context context;
    public AdConfigBuilder configBuilder;
    /** A running ad session, while one is shown. */
    public Object session;
    public adparams.AdSettings settings;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicBoolean sdkInitialized = new AtomicBoolean(false);
    public final AtomicBoolean activityNotified = new AtomicBoolean(false);
    public final AtomicBoolean adsEnabled = new AtomicBoolean(true);
    /** The same flag, under the name the rollout task uses. */
    public final AtomicBoolean enabled = adsEnabled;

    public abstract adparams.AdSettings createParams();

    public abstract AdsService init(WeaponApplication application, AdConfigSource configSource, SdkBridge sdkBridge);

    /** Starts the provider with the ad setup built at start. */
    public final void load(WeaponApplication application, AdLoadParams params, SdkBridge sdkBridge) {
        this.context = application;
        init(application, params, sdkBridge);
        initialized.set(true);
    }

    public final adparams.AdSettings getSettings() {
        if (settings == null) {
            settings = createParams();
        }
        return settings;
    }

    /** The ad setup; an empty AdMob setup until init has stored the real one. */
    public final AdConfigBuilder getAdConfig() {
        if (configBuilder == null) {
            configBuilder = new AdConfigBuilder();
        }
        return configBuilder;
    }

    public final AdConfig getConfig() {
        return getAdConfig().config;
    }

    public final AdConfig getFullScreenConfig() {
        return getAdConfig().fullScreenConfig;
    }

    public final AdConfig getNativeConfig() {
        return getAdConfig().nativeConfig;
    }

    public final AdConfig getLoaderConfig() {
        return getAdConfig().loaderConfig;
    }

    /** The setting the banner refresh interval is stored under. */
    public final SettingsEntry getEntry() {
        return configBuilder == null ? null : new SettingsEntry(configBuilder.refreshIntervalKey);
    }

    /*
     * The calls below ask the provider to be ready before it is used. It is set up by init, so
     * there is nothing left to do.
     */
    public final void prepare() {
    }

    public final void initialize() {
    }

    public final void ensureInitialized() {
    }

    public final void ensureLoaded() {
    }

    public final void checkInitialized() {
    }
}
