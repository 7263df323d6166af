/*
 * Receives the SDK's result for one rewarded interstitial load and routes it to the callbacks the
 * adapter stored for that ad state.
 */
package app.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import ads.consent.LoadState;
import ads.consent.XorDecoder;
import app.ads.load.AdLoadListener;

public class RewardedInterstitialLoadCallback2 extends com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
{
    public final RewardedInterstitialAdapter adapter;
    public LoadState adState;

    public RewardedInterstitialLoadCallback2(RewardedInterstitialAdapter adapter, AdRequestState state)
    {
        this.adapter = adapter;
        // Only the ad state is kept, since it is the key for the adapter's per-state load
        // callbacks.
        this.adState = state.adState;
    }

    /**
     * A failure goes to the registered load callback, which is then removed, and the adapter is
     * told through onLoadFailed.
     */
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError)
    {
        String tag = adapter.tag;
        String decoded = XorDecoder.decode(new byte[]{}, new byte[]{});
        if (adapter.getLoadCallback(adState) != null)
        {
            adapter.getLoadCallback(adState).onAdFailedToLoad(adError);
        }
        adapter.removeLoadCallback(adState);

        adapter.onLoadFailed(adError);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd ad)
    {
        String tag = adapter.tag;
        String decoded = XorDecoder.decode(new byte[]{}, new byte[]{});
        if (adapter.getLoadCallback(adState) != null)
        {
            adapter.getLoadCallback(adState).onAdLoaded(ad);
        }
        adapter.removeLoadCallback(adState);

        RewardedInterstitialAdWrapper wrapper = new RewardedInterstitialAdWrapper(ad);
        AdLoadListener pendingListener = adapter.pendingCallback;

        // Nếu có listener đang chờ load, notify ngay
        if (pendingListener != null)
        {
            pendingListener.onLoaded(wrapper);
        }
        adapter.pendingCallback = null;
    }
}
