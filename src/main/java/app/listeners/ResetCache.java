/*
 * Settings configuration that empties its inherited entries as soon as it is constructed.
 */
package app.listeners;

import app.adcore.SettingsConfig;

public final class ResetCache extends SettingsConfig {
    public ResetCache() {
        this.entries.clear();
    }
}
