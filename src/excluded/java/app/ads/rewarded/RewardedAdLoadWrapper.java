/*
 * Load listener that wraps another AdLoadListener for a RewardedAdManager: each success or failure
 * is passed on to the wrapped listener, and only after that is the manager's pendingCallback set
 * to null.
 */
package app.ads.rewarded;

import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.consent.XorDecoder;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;

public class RewardedAdLoadWrapper extends RewardedAdLoadCallback2 {
    public final RewardedAdManager manager;
    public final AdLoadListener loadCallback;
    public RewardedAdLoadWrapper( RewardedAdManager manager,AdLoadListener loadCallback) {
        this.manager=manager;
        this.loadCallback = loadCallback;
    }
    @Override
    public void onLoaded(ResultHolder<RewardedAd> result) {
        String tag = manager.tag;
        XorDecoder.decode(new byte[]{}, new byte[]{});
        loadCallback.onLoaded(result);
        // Cleared after forwarding, so the wrapped listener still sees the manager's
        // pendingCallback as it was during its own call.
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
