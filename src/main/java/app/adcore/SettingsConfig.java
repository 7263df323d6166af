package app.adcore;

import java.util.ArrayList;

/**
 * Setting of a group of ad units: the units, the banner requests to preload, how banners react to
 * overlapping windows (displayMode 0 ignores them) and the refresh and retry delays.
 */
public class SettingsConfig {
    public final ArrayList entries = new ArrayList();
    public final ArrayList requests = new ArrayList();
    public int displayMode;
    /** Delay of a banner refresh. */
    public long timeoutMillis = 60000L;
    /** Delay before a refresh that could not run yet is tried again. */
    public long retryInterval = 5000L;
}
