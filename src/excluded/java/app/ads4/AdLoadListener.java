/*
 * Receives the Unity Ads load result for one request and writes it into slot 4 of the request's
 * holder before telling the caller. On success it marks the slot loaded (state 1), which canShow
 * and isReady later require. On failure it marks the slot 2, may schedule a retry through the
 * manager, and clears the entry.
 */
package app.ads4;

import app.ads.Sdk;

import app.ads2.LoadFailure;

import app.hub.MultiTypeHolder;

import adcore.AdCallback;
import adcore.AdRequestHolder;
import adcore.AdSettings2;
import adcore.LoadedAd;

import android.content.Context;
import android.text.TextUtils;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;
import java.util.UUID;

public final class AdLoadListener implements IUnityAdsLoadListener {
    public final AdCallback callback;
    public final WeakReference contextRef;
    public final LoadedAd loadParams;
    public final AdRequestHolder placement;
    public final AbstractAdsManager manager;

    public AdLoadListener(AbstractAdsManager manager, AdRequestHolder placement, LoadedAd loadParams, AdCallback callback, WeakReference weakReference) {
        this.manager = manager;
        this.placement = placement;
        this.loadParams = loadParams;
        this.callback = callback;
        this.contextRef = weakReference;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        this.manager.onLoaded((MultiTypeHolder) this.placement.holder, this.loadParams);
        ((MultiTypeHolder) this.placement.holder).setState(4, 1);
        // A random UUID becomes the holder's primary value only when none is set, so an existing
        // value survives reloads.
        if (((String) ((MultiTypeHolder) this.placement.holder).primary).isEmpty()) {
            ((MultiTypeHolder) this.placement.holder).primary = UUID.randomUUID().toString();
        }
        System.currentTimeMillis();
        if (this.callback != null) {
            this.callback.onSuccess(this.loadParams);
        }
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
        this.manager.refresh((MultiTypeHolder) this.placement.holder);
        ((MultiTypeHolder) this.placement.holder).setState(4, 2);
        // These checks run before clearEntry(4), so the entry name from the failed load is still
        // present; a collected context or a platform the settings disallow skips the retry.
        if (!TextUtils.isEmpty(((MultiTypeHolder) this.placement.holder).getEntryName(4)) && this.contextRef.get() != null && ((AdSettings2) this.manager.getSettings()).isAllowed(Sdk.current.getPlatform())) {
            this.manager.retryLoad(null, this.placement, (Context) this.contextRef.get(), (MultiTypeHolder) this.placement.holder);
        }
        ((MultiTypeHolder) this.placement.holder).clearEntry(4);
        if (this.callback != null) {
            // A non-null SDK message becomes a generic LoadFailure, and the message text itself is
            // not kept.
            this.callback.onFailure(message != null ? new LoadFailure() : null);
        }
    }
}
