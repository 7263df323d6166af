/*
 * Load listener typed to AdHolder, which AdManager.loadAd accepts as its callback.
 */
package app.ads.wrapper;

import app.ads.load.AdLoadListener;

public abstract class AdLoadCallback2 implements AdLoadListener<AdHolder> {
}
