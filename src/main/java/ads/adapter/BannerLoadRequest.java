/*
 * Carries the holder and banner size that requestAd loads with. The holder is reassigned after the
 * superclass constructor, and getAdSize returns the size stored here.
 */
package ads.adapter;

import app.hub.MultiTypeHolder;

import app.model.BaseBannerRequest;

import sizes.BannerSize;

public final class BannerLoadRequest extends BaseBannerRequest {
    public final BannerSize adSize;

    @Override
    public final BannerSize getAdSize() {
        return this.adSize;
    }

    public BannerLoadRequest(MultiTypeHolder holder, BannerSize adSize) {
        super(holder, adSize);
        this.holder = holder;
        this.adSize = adSize;
    }
}
