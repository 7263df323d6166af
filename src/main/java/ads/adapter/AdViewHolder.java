/*
 * Holds a replaceable AdView so BannerAdManager can cache one per holder and swap in a new view.
 */
package ads.adapter;

import com.google.android.gms.ads.AdView;

import app.model.AdViewWrapper;

public final class AdViewHolder implements AdViewWrapper {
    public AdView adView;

    public AdViewHolder(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void markLoaded() {
        System.currentTimeMillis();
    }
}
