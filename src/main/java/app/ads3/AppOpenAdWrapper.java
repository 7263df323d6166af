/*
 * Holds one loaded AppOpenAd as a LoadedAd; showAd reads its ad field to set the content callback
 * and show it.
 */
package app.ads3;

import app.ads.LoadedAd;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * 广告实体类 Advertisement entity
 */
public final class AppOpenAdWrapper
        implements LoadedAd {

    public AppOpenAdWrapper(
            AppOpenAd appOpenAd) {
        this.ad =
                appOpenAd;
    }

    public final AppOpenAd ad;

    @Override
    public final void markLoaded() {
        System.currentTimeMillis();
    }
}
