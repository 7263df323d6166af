package defaults;

import app.hub.MultiTypeHolder;

/**
 * Defaults of the ad setup done at start: proxy host, the config keys and the banner ad unit.
 */
public final class AdDefaults {
    /** No proxy host: ad requests go out directly. */
    public static final String HOST = "";
    public static final String KEY = "exclude_activities";
    public static final String RETRY_KEY = "first_ad_retry";
    /** The banner unit; slot 1 is AdMob, slot 4 the Unity placement. */
    public static final MultiTypeHolder BANNER_ID = unit("Banner_Android");

    private AdDefaults() {
    }

    private static MultiTypeHolder unit(String name) {
        MultiTypeHolder holder = new MultiTypeHolder();
        holder.setEntryName(1, name);
        holder.setEntryName(4, name);
        return holder;
    }
}
