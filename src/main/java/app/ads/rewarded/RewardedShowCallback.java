/*
 * Relays the full-screen events of one shown rewarded ad to a FullScreenCallbackImpl delegate,
 * with manager bookkeeping around them. When the ad is shown, the callback is recorded in the
 * manager's rewardedAds map under the holder and a shown event is tracked; clicks are tracked as
 * well. Dismissal and show failure both detach this callback from the ad, clear the manager's
 * parked callback and remove the holder's map entry, undoing what the show step added.
 */
package app.ads.rewarded;

import app.ads.AdsProvider;

import app.ads2.FullScreenCallbackImpl;

import app.hub.MultiTypeHolder;

import android.app.Activity;
import android.content.Context;

import adcore.AdCallback;
import admodel.ShowRequest;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.lang.ref.WeakReference;

public final class RewardedShowCallback extends FullScreenContentCallback {
    public final FullScreenCallbackImpl delegate;
    public final MultiTypeHolder adKey;
    public final AdCallback adCallback;
    public final ShowRequest loadRequest;
    public final RewardedAd ad;
    public final RewardedAdManager manager;

    public RewardedShowCallback(RewardedAdManager rewardedAdManager, ShowRequest showRequest, WeakReference weakReference, AdCallback adHolder, RewardedAd rewardedAd) {
        this.manager = rewardedAdManager;
        this.loadRequest = showRequest;
        this.adCallback = adHolder;
        this.ad = rewardedAd;
        this.adKey = (MultiTypeHolder) showRequest.holder;
        // The weak reference must still hold an Activity at this point; only its application
        // context is passed on, again through a weak reference.
        Context applicationContext = ((Activity) weakReference.get()).getApplicationContext();
        rewardedAdManager.getClass();
        WeakReference lifecycleRef = new WeakReference(applicationContext);
        this.delegate = new FullScreenCallbackImpl(rewardedAdManager, adHolder, showRequest, lifecycleRef);
    }

    @Override
    public final void onAdClicked() {
        // Tracking uses the provider's application context and the request's key string, not the
        // context captured at construction.
        this.manager.trackClick(AdsProvider.INSTANCE.context.getApplicationContext(), (MultiTypeHolder) this.loadRequest.holder, (String) this.loadRequest.adKey);
        this.delegate.onAdClicked();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        RewardedAd rewardedAd = this.ad;
        // Detaching first stops the finished ad from delivering further events to this callback.
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
        }
        this.manager.pendingCallback = null;
        this.delegate.onAdDismissedFullScreenContent();
        MultiTypeHolder key = this.adKey;
        // The map is locked on itself, matching the put in onAdShowedFullScreenContent.
        synchronized (this.manager.rewardedAds) {
            AdCallback adHolder = (AdCallback) this.manager.rewardedAds.remove(key);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        RewardedAd rewardedAd = this.ad;
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
        }
        this.manager.pendingCallback = null;
        this.delegate.onAdFailedToShowFullScreenContent(adError);
        MultiTypeHolder key = this.adKey;
        synchronized (this.manager.rewardedAds) {
            AdCallback adHolder = (AdCallback) this.manager.rewardedAds.remove(key);
        }
    }

    @Override
    public final void onAdImpression() {
        this.delegate.onAdImpression();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        RewardedAdManager rewardedAdManager = this.manager;
        MultiTypeHolder adKey = (MultiTypeHolder) this.loadRequest.holder;
        AdCallback wrapper = this.adCallback;
        // The entry is stored before the delegate is told, so the map already holds it when the
        // delegate's code runs.
        synchronized (rewardedAdManager.rewardedAds) {
            rewardedAdManager.rewardedAds.put(adKey, wrapper);
        }
        rewardedAdManager.trackShown(AdsProvider.INSTANCE.context.getApplicationContext(), (MultiTypeHolder) this.loadRequest.holder, (String) this.loadRequest.adKey);
        this.delegate.onAdShowedFullScreenContent();
    }
}
