/*
 * Load request carrying the ad unit and the lock flag that AdManager.loadAd uses to choose the
 * locked or unlocked load.
 */
package app.ads.wrapper;

import ads.consent.LoadState;
import app.ads.load.AdRequestState;

public class AdLoadRequest extends AdRequestState {
    public AdLoadRequest(LoadState adUnit, boolean locked) {
        super(adUnit,locked);
    }
}
