package app.ads;

import app.hub.MultiTypeHolder;

import defaults.AdDefaults;

/**
 * The banner ad units by kind of banner.
 */
public final class BannerType {
    /** The adaptive banner at the foot of a screen. */
    public static final MultiTypeHolder ADAPTIVE = AdDefaults.BANNER_ID;

    private BannerType() {
    }
}
