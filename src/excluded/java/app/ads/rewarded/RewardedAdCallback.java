/*
 * Base show callback that forwards every load, click, close, impression and show event to the
 * matching AdEvents dispatcher with itself as the target, so subclasses only have to implement
 * onRewardEarned.
 */
package app.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;

import app.ads.load.AdEvents;
import app.ads.load.AdEventListener;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;

public abstract class RewardedAdCallback<AD> implements AdEventListener<AD> {

    @Override
    public void onAdLoaded(LoadError result) {
        AdEvents.dispatchLoaded(this, result);
    }

    @Override
    public void onAdFailed(ResultHolder<AD> errorState) {
        AdEvents.dispatchLoadError(this, errorState);
    }

    /**
     * Receives the RewardItem of an earned reward; the only abstract method here.
     */
    public abstract void onRewardEarned(@NonNull RewardItem item);

    @Override
    public void onAdClicked() {
        AdEvents.dispatchClicked(this);
    }

    @Override
    public void onAdClosed() {
        AdEvents.dispatchClosed(this);
    }

    @Override
    public void onAdImpression() {
        AdEvents.dispatchImpression(this);
    }

    @Override
    public void onAdShowed() {
        AdEvents.dispatchOpened(this);
    }
}
