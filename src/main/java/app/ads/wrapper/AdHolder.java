/*
 * Holds an ad of either type with an int tag; callers here pass 1 with interstitials and 2 with
 * app open ads.
 */
package app.ads.wrapper;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdHolder {
    public AdHolder(int type, InterstitialAd value){

    }

    public AdHolder(int type, AppOpenAd ad) {
    }
}
