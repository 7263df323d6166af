/*
 * Settings that AdManager reads: the ad unit and adType, which choose interstitial or app open
 * routing; expiry is 0.
 */
package app.ads.wrapper;

import ads.consent.LoadState;
import app.ads.load.LoadStateBase;

public class AdSettings extends LoadStateBase {


    public LoadState adUnit = null;

    //1 = interstitial, 2 = app open
    public int adType = 1;

    @Override
    public long getExpiryMillis() {
        return 0;
    }

}
