package admodel;

import app.ads.LoadedAd;

/**
 * A loaded full-screen ad.
 */
public interface AdWrapper extends LoadedAd {
}
