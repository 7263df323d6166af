package app.model;

import app.ads.LoadedAd;

/**
 * A loaded banner view.
 */
public interface AdViewWrapper extends LoadedAd {
}
