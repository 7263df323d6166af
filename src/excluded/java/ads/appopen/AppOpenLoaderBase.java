/*
 * Abstract base that fixes AdLoadCallback2's type parameter to AppOpenAd and adds nothing else.
 */
package ads.appopen;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.load.AdLoadCallback2;

public abstract class AppOpenLoaderBase implements AdLoadCallback2<AppOpenAd> {
}
