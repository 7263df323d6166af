/*
 * Relays AdMob banner events for one queued load request to the manager's per-key listener, and
 * settles the request when loading ends. On success it records status 1, updates the key's state,
 * stores the view found in resultRef in the manager and advances the queued callback. On failure
 * it records status 2 and passes a LoadFailure to the queued callback. Either outcome is forwarded
 * to the per-key listener, which is then removed, so later lifecycle events for that key reach
 * whatever listener is registered afterwards.
 */
package ads.adapter;

import app.ads2.LoadFailure;
import app.ads2.QueuedCallback;
import app.hub.MultiTypeHolder;
import app.model.BaseBannerRequest;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.concurrent.atomic.AtomicReference;

public final class AdEventListener extends AdListener {
    public final BannerAdManager manager;
    public final QueuedCallback callback;
    public final BannerLoadRequest adRequest;
    /**
     * Read only in onAdLoaded and cast to AdViewHolder there; it holds the view built for this
     * request, or null if none was produced.
     */
    public final AtomicReference resultRef;

    public AdEventListener(BannerAdManager manager, QueuedCallback callback, BannerLoadRequest adRequest, AtomicReference resultRef) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.adRequest = adRequest;
        this.resultRef = resultRef;
    }

    @Override
    public void onAdClicked() {
        BannerAdManager adManager = this.manager;
        String tag = adManager.tag;
        BaseBannerRequest request = this.adRequest;
        // The listener is fetched twice, so the call relies on it still being registered between
        // the check and the forward.
        if (adManager.getAdListener(request.key) != null) {
            adManager.getAdListener(request.key).onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        BannerAdManager adManager = this.manager;
        String tag = adManager.tag;
        BaseBannerRequest request = this.adRequest;
        if (adManager.getAdListener(request.key) != null) {
            adManager.getAdListener(request.key).onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        BannerAdManager adManager = this.manager;
        String tag = adManager.tag;
        adError.getCode();
        adError.getMessage();
        BaseBannerRequest request = this.adRequest;
        // The failed status is written before the queued callback is dispatched, so anything that
        // onDispatch triggers already sees status 2 for this key.
        adManager.putStatus(request.key, "", 2);
        QueuedCallback queuedCallback = this.callback;
        adError.getCode();
        queuedCallback.onDispatch(new LoadFailure());
        if (adManager.getAdListener(request.key) != null) {
            adManager.getAdListener(request.key).onAdFailedToLoad(adError);
        }

        // Removal comes after forwarding, so the per-key listener receives this final load outcome
        // but not later events through this key.
        adManager.removeListener(request.key);
    }

    @Override
    public void onAdImpression() {
        BannerAdManager adManager = this.manager;
        String tag = adManager.tag;
        BaseBannerRequest request = this.adRequest;
        if (adManager.getAdListener(request.key) != null) {
            adManager.getAdListener(request.key).onAdImpression();
        }
    }

    @Override
    public void onAdLoaded() {
        BannerAdManager adManager = this.manager;
        String tag = adManager.tag;
        BaseBannerRequest request = this.adRequest;
        adManager.putStatus(request.key, "", 1);
        AdViewHolder holder = (AdViewHolder) this.resultRef.get();
        MultiTypeHolder key = request.key;
        // Slot 1 of the key's state is marked and given a base time of 3000000L before the
        // manager's loadState becomes 3.
        key.setState(1, 1);
        key.setBaseTime(1, 3000000L);
        adManager.loadState = 3;
        // A null holder skips registration, so the manager keeps whatever ad it had for this key.
        if (holder != null) {
            adManager.registerAd(request.key, "", holder);
            System.currentTimeMillis();
        }

        // runNext is called even with a null holder, so the queue moves on whether or not a view
        // was registered.
        this.callback.runNext(holder);
        if (adManager.getAdListener(request.key) != null) {
            adManager.getAdListener(request.key).onAdLoaded();
        }

        adManager.removeListener(request.key);
    }

    @Override
    public void onAdOpened() {
        BannerAdManager adManager = this.manager;
        String tag = adManager.tag;
        BaseBannerRequest request = this.adRequest;
        if (adManager.getAdListener(request.key) != null) {
            adManager.getAdListener(request.key).onAdOpened();
        }
    }
}
