package app.config;

import app.hub.MultiTypeHolder;

/**
 * Setting of one ad format: its ad unit and how long a loaded ad stays usable.
 */
public class AdConfig {
    public MultiTypeHolder adUnit;
    /** Lifetime of a loaded ad; 3,000,000 ms is 50 minutes. */
    public long timeout = 3000000L;
    /** The reload dialog's native (rectangle) ad unit: the app's ad unit. */
    public static final MultiTypeHolder reloadAdUnit = defaults.AdDefaults.BANNER_ID;

    /** Remote config key of the share of users that get this format; empty means none is set. */
    public String placementId = "";
    public float ratio = 1.0f;

    public AdConfig() {
    }

    public AdConfig(MultiTypeHolder adUnit) {
        this.adUnit = adUnit;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
