/*
 * Boxes a loaded AppOpenAd as a ResultHolder so it can travel the shared load-result path.
 */
package ads.appopen;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.load.ResultHolder;

public class AppOpenAdWrapper extends ResultHolder<AppOpenAd> {
    public AppOpenAdWrapper(AppOpenAd ad) {
        super(ad);
    }
}
