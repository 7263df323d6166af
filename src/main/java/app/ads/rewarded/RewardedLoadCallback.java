/*
 * Receives the outcome of one RewardedAd.load for the holder captured at construction and forwards
 * it to the manager's registered per-holder callback, then removes that registration. On success
 * the ad is wrapped and also handed to the manager's parked callback, which is then cleared. On
 * failure the parked callback is cleared through the manager.
 */
package app.ads.rewarded;

import app.hub.MultiTypeHolder;

import adcore.AdCallback;

import admodel.LoadRequest;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final MultiTypeHolder adKey;
    public final RewardedAdManager manager;

    public RewardedLoadCallback(RewardedAdManager rewardedAdManager, LoadRequest loadRequest) {
        this.manager = rewardedAdManager;
        this.adKey = (MultiTypeHolder) loadRequest.holder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String tag = this.manager.tag;
        loadAdError.getMessage();
        MultiTypeHolder key = this.adKey;
        // Checked first because the registration may be absent; removal follows either way.
        if (this.manager.getLoadCallback(key) != null) {
            this.manager.getLoadCallback(key).onAdFailedToLoad(loadAdError);
        }
        this.manager.removeLoadCallback(key);
        loadAdError.getCode();
        this.manager.clearPendingCallback();
    }

    @Override
    public final void onAdLoaded(RewardedAd obj) {
        RewardedAd ad = (RewardedAd) obj;
        String tag = this.manager.tag;
        RewardedAdWrapper wrapper = new RewardedAdWrapper(ad);
        MultiTypeHolder key = this.adKey;
        if (this.manager.getLoadCallback(key) != null) {
            this.manager.getLoadCallback(key).onAdLoaded(wrapper);
        }
        this.manager.removeLoadCallback(key);
        // The parked callback receives the same wrapper instance as the registered one.
        AdCallback adCallback = this.manager.pendingCallback;
        if (adCallback != null) {
            adCallback.onAdLoaded(wrapper);
        }
        this.manager.pendingCallback = null;
    }
}
