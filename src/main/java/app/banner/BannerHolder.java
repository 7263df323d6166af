/*
 * Holds a mutable reference to one BannerView, which BannerAdManager reuses, destroys or clears
 * per holder.
 */
package app.banner;

import app.model.AdViewWrapper;

import com.unity3d.services.banners.BannerView;

public final class BannerHolder implements AdViewWrapper {

    public BannerView banner;

    public BannerHolder(final BannerView banner) {
        this.banner = banner;
    }

    @Override
    public final void markLoaded() {
        System.currentTimeMillis();
    }
}
