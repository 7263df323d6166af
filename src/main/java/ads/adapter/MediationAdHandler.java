/*
 * Bridges a banner request to one of two managers, an AdMob one for variant 0 and a Unity one for
 * every other variant, and decides in createStore whether the callback registered for the request
 * should build the item store. Both branches resolve the cached banner for the request key and
 * placement and treat it as ready only when a view exists, has a size and a non-empty unit or
 * placement id, and the request is not expired. If a callback is registered and the manager's
 * state is not 3 or the banner is not ready, the state is set to 7 and the callback builds the
 * store; otherwise null is returned.
 */
package ads.adapter;

import app.banner.BannerHolder;
import app.model.AdViewWrapper;
import app.result.ResultBase;
import app.hub.MultiTypeHolder;
import app.listeners.ItemStore;
import app.adcore.AdListener2;
import app.core.AdManagerBase;
import app.ads.LoadedAd;
import app.model.AdLoadCallback2;
import app.model.BannerRequest;

import android.text.TextUtils;

import com.google.android.gms.ads.BaseAdView;
import com.unity3d.services.banners.BannerView;

import java.util.List;

/**
 * Variant 0 works with an AdMob {@link BannerAdManager}, any other variant with a Unity banner manager.
 */
public final class MediationAdHandler implements AdListener2 {

    /**
     * Selects the branch and therefore the manager type; a manager of the other type makes the
     * cast in createStore throw ClassCastException.
     */
    public final int variant;
    public final AdManagerBase manager;
    public final BannerRequest request;
    public final String placementId;

    /**
     * The callback argument is not kept; createStore looks the callback up from the manager by the
     * request's ad tag instead.
     */
    public MediationAdHandler(AdManagerBase manager, AdLoadCallback2 callback, BannerRequest request, String placementId, int variant) {
        this.variant = variant;
        this.manager = manager;
        this.request = request;
        this.placementId = placementId;
    }

    private final void handleAdMobEvent(ResultBase event) {}

    private final void handleUnityEvent(ResultBase event) {}

    @Override
    public void onAdLoaded(LoadedAd result) {
        // Both variants cast the result to AdViewWrapper, so any other LoadedAd type throws
        // ClassCastException here.
        switch (this.variant) {
            case 0: {
                AdViewWrapper displayedAd = (AdViewWrapper) result;
                return;
            }
            default: {
                AdViewWrapper displayedAd = (AdViewWrapper) result;
                return;
            }
        }
    }

    @Override
    public void onAdFailed(ResultBase event) {
        switch (this.variant) {

        }
    }


    @Override
    public ItemStore createStore(List list) {
        switch (this.variant) {
            case 0: {
                MultiTypeHolder key = (MultiTypeHolder) request.holder;
                BannerAdManager adManager = (BannerAdManager) this.manager;
                AdViewHolder holder = (AdViewHolder) adManager.resolveAd(key, this.placementId);
                ItemStore result = null;
                BaseAdView adView = holder != null ? holder.adView : null;
                // For example, a resolved holder whose view has an empty ad unit id gives ready =
                // false, so the callback is used even when the manager's state is 3.
                boolean ready = adView == null || (adView.getAdSize()) == null || (TextUtils.isEmpty(adView.getAdUnitId())) || adManager.isExpired(request) ? false : true;

                adManager.getConfig();

                AdListener2 callback = (AdLoadCallback2) adManager.getCallback(adManager.getAdTag((MultiTypeHolder) request.holder));

                // A load is only started when no ready banner is already loaded.
                if (callback != null && (adManager.state != 3 || !ready)) {
                    // State 7 is set before createStore is called, so the manager already has it
                    // if the callback re-enters.
                    adManager.state = 7;
                    result = callback.createStore(list);
                }
                // Null means either no callback is registered for the tag, or the state is 3 and
                // the cached banner is ready.
                return result;
            }
            default: {
                MultiTypeHolder key = (MultiTypeHolder) request.holder;
                app.banner.BannerAdManager adManager = (app.banner.BannerAdManager) this.manager;
                BannerHolder holder = (BannerHolder) adManager.findLoader(key, this.placementId);
                ItemStore result = null;
                BannerView bv = holder != null ? holder.banner : null;
                // Same readiness rule as the AdMob branch, using the Unity banner's size and
                // placement id.
                boolean ready = bv == null || (bv.getSize()) == null || (TextUtils.isEmpty(bv.getPlacementId())) || adManager.isExpired(request) ? false : true;

                adManager.getBannerConfig();

                AdListener2 callback = (AdLoadCallback2) adManager.getCallback(adManager.getAdTag((MultiTypeHolder) request.holder));

                if (callback != null && (adManager.state != 3 || !ready)) {
                    adManager.state = 7;
                    result = callback.createStore(list);
                }
                return result;
            }
        }
    }
}
