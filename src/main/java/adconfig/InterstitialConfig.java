package adconfig;

import app.config.AdConfig;

/**
 * Setting of the interstitial format.
 */
public class InterstitialConfig extends AdConfig {
}
