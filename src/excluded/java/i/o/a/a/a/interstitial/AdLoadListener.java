/*
 * Receives the outcome of one interstitial load and routes it back to the manager. On either
 * outcome it first notifies the load callback registered for the request's LoadState and then
 * removes that registration. On success it also wraps the ad in an InterstitialAdHolder and hands
 * it to the manager's pendingCallback, then clears that field. On failure the manager's
 * onLoadFailed handles the error.
 */
package i.o.a.a.a.interstitial;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.consent.LoadState;
import app.ads.load.AdController;
import app.adkit.sdk.core.ads.base.LoadResultListener;

public class AdLoadListener extends InterstitialAdLoadCallback {

    public final InterstitialManager manager;
    /**
     * Key for the manager's load-callback lookups, copied from the request's loadState when the
     * listener is built.
     */
    public LoadState adUnit;

    public AdLoadListener(InterstitialManager manager, InterstitialRequest request) {
        this.manager = manager;
        this.adUnit = request.loadState;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        if (manager.getLoadCallback(adUnit) != null) {
            manager.getLoadCallback(adUnit).onAdFailedToLoad(loadAdError);
        }
        // Removing right after notifying means the registered callback hears at most one outcome
        // of this load.
        manager.removeLoadCallback(adUnit);
        manager.onLoadFailed(loadAdError);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        if (this.manager.getLoadCallback(this.adUnit) != null) {
            this.manager.getLoadCallback(this.adUnit).onAdLoaded(ad);
        }
        this.manager.removeLoadCallback(this.adUnit);
        final AdController controller = this.manager;
        InterstitialAdHolder holder = new InterstitialAdHolder(ad);
        // pendingCallback holds a caller that performLoad parked while a load was already in
        // flight; this result is delivered to that caller too.
        LoadResultListener pending = controller.pendingCallback;
        if (pending != null) {
            pending.onLoaded(holder);
        }
        // Cleared even when it was null, so a parked caller is called for this load only and not
        // again by a later one.
        controller.pendingCallback = null;
    }
}
