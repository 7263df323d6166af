package app.model;

import adcore.AdRequestParams;

import app.hub.MultiTypeHolder;

import sizes.BannerSize;

/**
 * A banner request for one ad unit and size.
 */
public class BaseBannerRequest extends AdRequestParams {
    public final BannerSize size;

    public BaseBannerRequest(MultiTypeHolder holder, BannerSize size) {
        super(holder);
        this.size = size;
    }

    public BannerSize getAdSize() {
        return size;
    }
}
