/*
 * Shows a rewarded ad for a holder and reports through an AdCallback. Every refusal calls
 * onAdFailed(null) and then onAdFinished(false). The path is: ensure the provider is loaded, check
 * that the activity is still referenced, prepare the unit, and refuse while another full-screen ad
 * is showing. When no loaded ad is held, it starts a fetch and fails; otherwise it reports
 * onAdLoaded, attaches a full-screen callback and shows the ad. It relies on the concrete object
 * being a RewardedAdManager.
 */
package app.ads2;

import adcore.AdRequestHolder;
import adcore.AdSettings;
import app.ads.AdsProvider;
import app.ads.rewarded.RewardedAdManager;
import app.ads.rewarded.RewardedAdWrapper;
import app.ads.rewarded.RewardedShowCallback;
import app.hub.MultiTypeHolder;
import app.reward.AdRequestImpl;
import app.reward.Controller;
import adcore.AdCallback;
import app.reward.ShowParams;
import media.playback.PlaybackCallback;

import android.app.Activity;
import android.util.ArrayMap;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.lang.ref.WeakReference;

public abstract class RewardedAdController extends AdManager implements Controller {
    public ArrayMap rewardedAds;

    /**
     * Reads are synchronised on the map itself.
     */
    public final AdCallback getRewardedAd(MultiTypeHolder multiTypeHolder) {
        synchronized (rewardedAds) {
            return (AdCallback) rewardedAds.get(multiTypeHolder);
        }
    }

    @Override
    public final AdRequestHolder createAdRequest(MultiTypeHolder multiTypeHolder, boolean force) {
        return new AdRequestImpl(multiTypeHolder, force);
    }

    @Override
    public final boolean isLoaded() {
        return isLoaded2(AdsProvider.INSTANCE.getSettings().key);
    }

    @Override
    public final void show(Activity activity, MultiTypeHolder multiTypeHolder, String str, AdCallback rewardCallback) {
        AdSettings adsProvider = AdsProvider.INSTANCE;
        ShowParams showParams = new ShowParams(multiTypeHolder, str, adsProvider.getSettings().adUnitId);
        RewardedAdManager rewardedInterstitialAdManager = (RewardedAdManager) this;
        adsProvider.ensureLoaded();
        WeakReference weakReference = new WeakReference(activity);
        if (weakReference.get() == null || ((MultiTypeHolder) showParams.key) == null) {
            rewardCallback.onAdFailed(null);
            rewardCallback.onAdFinished(false);
            return;
        }
        // Prepares the unit before the showing check, so it runs even when this call is refused.
        rewardedInterstitialAdManager.prepare(adsProvider.context.getApplicationContext(), (MultiTypeHolder) showParams.key, (String) showParams.tag);
        if (AdManager.isShowing) {
            rewardCallback.onAdFailed(null);
            rewardCallback.onAdFinished(false);
            return;
        }
        RewardedAdWrapper wrapper = rewardedInterstitialAdManager.getAd((MultiTypeHolder) showParams.key) != null ? (RewardedAdWrapper) rewardedInterstitialAdManager.getAd((MultiTypeHolder) showParams.key) : null;

        if (wrapper == null || !rewardedInterstitialAdManager.isLoaded2((MultiTypeHolder) showParams.key)) {
            // The fetch lets a later call find a loaded ad, but this call still fails.
            rewardedInterstitialAdManager.fetchAd(((Activity) weakReference.get()).getApplicationContext(), (MultiTypeHolder) showParams.key, null);
            rewardCallback.onAdFailed(null);
            rewardCallback.onAdFinished(false);
            return;
        }
        RewardedAd rewardedAd = wrapper.ad;
        if (rewardedAd != null) {
            rewardedAd.setImmersiveMode(true);
        }
        WeakReference weakReference2 = new WeakReference(activity);
        if (weakReference2.get() == null || ((MultiTypeHolder) showParams.key) == null) {
            rewardCallback.onAdFailed(null);
            rewardCallback.onAdFinished(false);
            return;
        }
        RewardedAd rewardedAd2;
        // The callback gets a new wrapper around the same RewardedAd that is about to be shown.
        rewardCallback.onAdLoaded(new RewardedAdWrapper(rewardedAd2 = wrapper.ad));
        rewardedAd2.setFullScreenContentCallback(new RewardedShowCallback(rewardedInterstitialAdManager, showParams, weakReference2, rewardCallback, rewardedAd2));
        PlaybackCallback playbackCallback = new PlaybackCallback(rewardedInterstitialAdManager, showParams);
        // The PlaybackCallback is passed as the reward listener of RewardedAd.show.
        rewardedAd2.show((Activity) weakReference2.get(), playbackCallback);
    }
}
