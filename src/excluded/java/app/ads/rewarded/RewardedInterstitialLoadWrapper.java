/*
 * Forwards each load success or failure to loadCallback, then sets the adapter's pendingCallback
 * to null.
 */
package app.ads.rewarded;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import ads.consent.XorDecoder;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;

public class RewardedInterstitialLoadWrapper extends RewardedInterstitialLoadCallback {

    /**
     * No constructor sets these fields; both must be assigned before any result arrives, since
     * each handler dereferences both.
     */
    public AdLoadListener loadCallback;
    public RewardedInterstitialAdapter manager;

    @Override
    public void onLoaded(ResultHolder<RewardedInterstitialAd> result) {
        String tag = manager.tag;
        XorDecoder.decode(new byte[]{}, new byte[]{});
        loadCallback.onLoaded(result);
        manager.pendingCallback = null;
    }

    @Override
    public void onFailed(LoadError error) {
        String tag = this.manager.tag;
        XorDecoder.decode(new byte[]{}, new byte[]{});
        loadCallback.onFailed(error);
        this.manager.pendingCallback = null;
    }
}
