/*
 * Google Mobile Ads load callback for one request: it fixes the request's LoadState at
 * construction, then on each outcome first notifies and removes the manager's load callback for
 * that LoadState. A failure is then reported to the manager through onLoadFailed; a success is
 * wrapped in a RewardedAdWrapper and handed to the manager's pendingCallback, if one is set.
 */
package app.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.consent.LoadState;
import ads.consent.XorDecoder;
import app.ads.load.AdLoadCallback;

public class RewardedAdLoader extends RewardedAdLoadCallback {
    public final RewardedAdManager manager;
    public LoadState request;

    public RewardedAdLoader(RewardedAdManager manager, RewardedAdRequestState rs) {
        this.manager=manager;
        this.request = rs.adUnit;
    }

    @Override
    public void onAdFailedToLoad(
            @NonNull LoadAdError loadAdError) {
        String tag = manager.tag;
        XorDecoder.decode(new byte[]{}, new byte[]{});
        if (manager.getLoadCallback(request) != null) {
            manager.getLoadCallback(request).onAdFailedToLoad(loadAdError);
        }
        manager.removeLoadCallback(request);
        manager.onLoadFailed(loadAdError);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        String tag = manager.tag;
        XorDecoder.decode(new byte[]{}, new byte[]{});
        if (manager.getLoadCallback(request) != null) {
            manager.getLoadCallback(request).onAdLoaded(rewardedAd);
        }
        manager.removeLoadCallback(request);
        RewardedAdWrapper result = new RewardedAdWrapper(rewardedAd);
        AdLoadCallback pending = manager.pendingCallback;
        if (pending != null) {
            pending.onLoaded(result);
        }
        // Cleared even when it was already null, so no pending callback outlives this load.
        manager.pendingCallback = null;
    }

}
