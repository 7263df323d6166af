/*
 * Receives the SDK's app-open load result for one session and passes it on in a fixed order. It
 * first calls the per-slot callback that the manager keeps for this LoadState and then clears that
 * callback. After that it notifies the manager itself. On failure the manager's onLoadFailed runs.
 * On success the ad is wrapped in an AppOpenAdWrapper and handed to the manager's pending
 * loadListener, which is then dropped.
 */
package ads.appopen;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.consent.LoadState;

import app.ads.load.AdController;
import app.ads.load.AdLoadListener;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager owner;
    public LoadState config;

    public AppOpenLoadCallback(AppOpenManager owner, AppOpenSession request) {
        this.owner = owner;
        // Only the session's LoadState is kept, as the key for the manager's per-slot callback.
        this.config = request.state;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        if (this.owner.getLoadCallback(this.config) != null) {
            this.owner.getLoadCallback(this.config).onAdFailedToLoad(error);
        }
        // Cleared after the call, so the slot's callback is gone before the manager reacts to the
        // failure.
        this.owner.clearLoadCallback(this.config);
        this.owner.onLoadFailed(error);
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        AppOpenAd wrappedAd = ad;
        if (this.owner.getLoadCallback(this.config) != null) {
            this.owner.getLoadCallback(this.config).onAdLoaded(wrappedAd);
        }
        this.owner.clearLoadCallback(this.config);
        AdController controller = this.owner;
        AppOpenAdWrapper result = new AppOpenAdWrapper(wrappedAd);
        AdLoadListener pendingListener = controller.loadListener;
        if (pendingListener != null) {
            pendingListener.onResult(result);
        }
        // Nulled after use, so a later load does not call this pending listener again.
        controller.loadListener = null;
    }
}
