/*
 * Handles Unity Ads show callbacks for one show request and forwards each event to an
 * AdShowListener delegate. The loader's ads map gets a holder-to-callback entry on show start, and
 * that entry is removed on completion or failure. Click, impression and reward-done events are
 * tracked through the loader with the application context from Sdk.settings. A COMPLETED show also
 * delivers a RewardItem to the ad that getAd returns for the holder.
 */
package app.ads5;

import app.ads.Sdk;
import app.ads4.AdShowListener;
import app.adapter.ShowCallback;
import app.adapter.ShowRequest;
import app.hub.MultiTypeHolder;
import app.reward.RewardItem;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class UnityShowListener implements IUnityAdsShowListener {
    public final ShowCallback callback;
    public final AdShowListener delegate;
    public final UnityAdsLoader loader;
    public final ShowRequest request;

    /**
     * weakReference must still hold an Activity: a cleared reference throws NullPointerException
     * and a non-Activity throws ClassCastException. The delegate only keeps the application
     * context, held weakly.
     */
    public UnityShowListener(UnityAdsLoader unityAdsLoader, WeakReference weakReference, ShowRequest showRequest, ShowCallback showCallback) {
        this.loader = unityAdsLoader;
        this.request = showRequest;
        this.callback = showCallback;
        Context context = ((Activity) weakReference.get()).getApplicationContext();
        this.delegate = new AdShowListener(unityAdsLoader, showRequest, new WeakReference(context), showCallback);
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
        // The click is tracked before the delegate sees it.
        this.loader.trackClick(Sdk.settings.context.getApplicationContext(), (MultiTypeHolder) this.request.holder, (String) this.request.placementId);
        this.delegate.onUnityAdsShowClick(placementId);
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Only COMPLETED leads to reward tracking and the reward; other states skip both but still
        // run the cleanup below.
        if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
            UnityAdsLoader unityAdsLoader = this.loader;
            unityAdsLoader.trackEvent(Sdk.settings.context.getApplicationContext(), (MultiTypeHolder) this.request.holder, (String) this.request.placementId, "RewardWatchDone");
            // XOR-decodes an obfuscated string; the result is not used.
            byte[] encoded = {32, -31, 20, -26, 6, 65, -90, -55, 51, -32, 67, -32, 17, 81, -29, -33, 23, -13, 2, -11, 16, 5,
                    -80, -40, 17, -25, 6, -12, 7, 67, -74, -63, 30, -3};
            byte[] key = {114, -124, 99, -121, 116, 37, -61, -83};
            int index = 0;
            int keyIndex = 0;
            while (index < 34) {
                if (keyIndex >= 8) {
                    keyIndex = 0;
                }
                encoded[index] ^= key[keyIndex];
                index++;
                keyIndex++;
            }
            Charset charset = StandardCharsets.UTF_8;
            new String(encoded, charset);
            // The reward is delivered only if getAd returns an ad for this holder.
            if (unityAdsLoader.getAd((MultiTypeHolder) this.request.holder) != null) {
                unityAdsLoader.getAd((MultiTypeHolder) this.request.holder).onRewarded(new RewardItem());
            }
        }
        // Any parked load caller is dropped here without being called.
        this.loader.pendingCallback = null;
        this.delegate.onUnityAdsShowComplete(placementId, state);
        MultiTypeHolder session = (MultiTypeHolder) this.request.holder;
        UnityAdsLoader unityAdsLoader2 = this.loader;
        // The ads map is synchronized on itself, separately from the loader lock used by load.
        synchronized (unityAdsLoader2.ads) {
            unityAdsLoader2.ads.remove(session);
        }
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        this.loader.pendingCallback = null;
        this.delegate.onUnityAdsShowFailure(placementId, error, message);
        MultiTypeHolder session = (MultiTypeHolder) this.request.holder;
        UnityAdsLoader unityAdsLoader = this.loader;
        synchronized (unityAdsLoader.ads) {
            unityAdsLoader.ads.remove(session);
        }
        // Only the failure path clears the ad's callback and showing flag; completion leaves them
        // as they are.
        if (this.loader.getAd((MultiTypeHolder) this.request.holder) != null) {
            this.loader.getAd((MultiTypeHolder) this.request.holder).setCallback(null);
            this.loader.getAd((MultiTypeHolder) this.request.holder).setShowing(false);
        }
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        this.delegate.onUnityAdsShowStart(placementId);
        MultiTypeHolder session = (MultiTypeHolder) this.request.holder;
        UnityAdsLoader unityAdsLoader = this.loader;
        synchronized (unityAdsLoader.ads) {
            // This entry exists only between show start and completion or failure.
            unityAdsLoader.ads.put(session, this.callback);
        }
        this.loader.trackImpression(Sdk.settings.context.getApplicationContext(), (MultiTypeHolder) this.request.holder, (String) this.request.placementId);
    }
}
