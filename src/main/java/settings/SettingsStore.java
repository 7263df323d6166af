package settings;

import app.proxy.ShowableAd;

/**
 * Settings that know the full-screen ad shown at the start of the app.
 */
public abstract class SettingsStore {
    public abstract ShowableAd load();
}
