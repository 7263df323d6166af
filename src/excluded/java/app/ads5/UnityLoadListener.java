/*
 * Receives the Unity Ads load result for one request. It forwards the result to the AdLoadListener
 * the loader registered for that holder and removes it, then answers the parked caller, if any,
 * taken under the loader lock. Success calls onLoaded with a new TimestampListener; failure calls
 * onFailed with ResultBase(0).
 */
package app.ads5;

import app.adapter.LoadRequest;
import app.core.AdCallback;
import app.hub.MultiTypeHolder;
import app.result.ResultBase;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final UnityAdsLoader loader;
    public final LoadRequest request;
    /**
     * The holder is captured at construction so the callbacks look up the same key that load
     * passed to putLoadListener.
     */
    public final MultiTypeHolder state;

    public UnityLoadListener(UnityAdsLoader unityAdsLoader, LoadRequest loadRequest) {
        this.loader = unityAdsLoader;
        this.request = loadRequest;
        this.state = (MultiTypeHolder) loadRequest.holder;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        UnityAdsLoader unityAdsLoader = this.loader;
        if (unityAdsLoader.getLoadListener(this.state) != null) {
            unityAdsLoader.getLoadListener(this.state).onUnityAdsAdLoaded(placementId);
        }
        // Removed after forwarding, so a later load registers a fresh listener for this holder.
        unityAdsLoader.removeLoadListener(this.state);
        ((MultiTypeHolder) this.request.holder).getAdId(4);
        TimestampListener _adLiftcycleListener = new TimestampListener();
        AdCallback callback;
        // Taken and cleared together, so a parked caller is answered at most once per load.
        synchronized (unityAdsLoader.lock) {
            callback = unityAdsLoader.pendingCallback;
            unityAdsLoader.pendingCallback = null;
        }
        if (callback != null) {
            callback.onLoaded(_adLiftcycleListener);
        }
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        UnityAdsLoader unityAdsLoader = this.loader;
        if (unityAdsLoader.getLoadListener(this.state) != null) {
            unityAdsLoader.getLoadListener(this.state).onUnityAdsFailedToLoad(placementId, error, message);
        }
        unityAdsLoader.removeLoadListener(this.state);
        AdCallback callback;
        synchronized (unityAdsLoader.lock) {
            callback = unityAdsLoader.pendingCallback;
            unityAdsLoader.pendingCallback = null;
        }
        if (callback != null) {
            // The parked caller gets code 0 whatever the SDK error was, while the registered
            // listener receives the full placement, error and message.
            callback.onFailed(new ResultBase(0));
        }
    }
}
