package ads.adapter;

import app.banner.BannerHolder;
import app.banner.UnityBannerManager;
import app.display.DisplayedAd;
import app.events.ResultBase;
import app.hub.MultiTypeHolder;
import app.listeners.ItemStore;
import app.mediation.AdListener2;
import app.mediation.AdManagerBase;
import app.mediation.LoadedAd;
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

    public final int variant;
    public final AdManagerBase manager;
    public final BannerRequest request;
    public final String placementId;

    public MediationAdHandler(AdManagerBase manager, AdLoadCallback2 callback, BannerRequest request, String placementId, int variant) {
        this.variant = variant;
        this.manager = manager;
        this.request = request;
        this.placementId = placementId;
    }

    private final void handleAdMobEvent(ResultBase event) {}

    private final void handleUnityEvent(ResultBase event) {}

    @Override
    public void onResult(LoadedAd result) {
        // Both variants cast the result to DisplayedAd, so any other LoadedAd type throws
        // ClassCastException here.
        switch (this.variant) {
            case 0: {
                DisplayedAd displayedAd = (DisplayedAd) result;
                return;
            }
            default: {
                DisplayedAd displayedAd = (DisplayedAd) result;
                return;
            }
        }
    }

    @Override
    public void onEvent(ResultBase event) {
        switch (this.variant) {

        }
    }


    @Override
    public ItemStore loadAd(List list) {
        switch (this.variant) {
            case 0: {
                MultiTypeHolder key = (MultiTypeHolder) request.key;
                BannerAdManager adManager = (BannerAdManager) this.manager;
                AdViewHolder holder = (AdViewHolder) adManager.findHolder(key, this.placementId);
                ItemStore result = null;
                BaseAdView adView = holder != null ? holder.adView : null;
                // Ready only when a holder exists, its view has an ad size and a non-empty ad unit
                // id, and the request has not expired; any missing piece counts as not ready.
                boolean ready = adView == null || (adView.getAdSize()) == null || (TextUtils.isEmpty(adView.getAdUnitId())) || adManager.isExpired(request) ? false : true;

                adManager.getConfig();

                AdListener2 callback = (AdLoadCallback2) adManager.getCallback(adManager.getAdTag((MultiTypeHolder) request.key));

                // A load is only started when no ready banner is already loaded.
                if (callback != null && (adManager.loadState != 3 || !ready)) {
                    // State 7 is set before delegating, so it is already in place while the
                    // callback's loadAd runs; the listeners' onAdLoaded later sets 3.
                    adManager.loadState = 7;
                    result = callback.loadAd(list);
                }
                // Null when no callback is registered for the tag or when a ready banner is
                // already loaded.
                return result;
            }
            default: {
                MultiTypeHolder key = (MultiTypeHolder) request.key;
                UnityBannerManager adManager = (UnityBannerManager) this.manager;
                BannerHolder holder = (BannerHolder) adManager.findHolder(key, this.placementId);
                ItemStore result = null;
                BannerView bv = holder != null ? holder.banner : null;
                // Same readiness rule as variant 0, using the Unity placement id in place of the
                // ad unit id.
                boolean ready = bv == null || (bv.getSize()) == null || (TextUtils.isEmpty(bv.getPlacementId())) || adManager.isExpired(request) ? false : true;

                adManager.getBannerConfig();

                AdListener2 callback = (AdLoadCallback2) adManager.getCallback(adManager.getAdTag((MultiTypeHolder) request.key));

                // Same rule as variant 0: a new load is skipped only when state is 3 and the
                // banner is ready.
                if (callback != null && (adManager.loadState != 3 || !ready)) {
                    adManager.loadState = 7;
                    result = callback.loadAd(list);
                }
                return result;
            }
        }
    }
}
