/*
 * Bridges the Google Mobile Ads events of one banner preload to the BannerAdManager, the request's
 * holder and a queued callback.
 */
package ads.adapter;

import app.ads2.LoadFailure;
import app.ads2.QueuedCallback;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Listener of a banner preload: the loaded view is registered for the unit (code 1) and handed to
 * the queue; a failure sets code 2.
 */
public final class PreloadListener extends AdListener {
    public final BannerAdManager manager;
    public final QueuedCallback listener;
    public final BannerLoadRequest request;
    public final AtomicReference holderRef;

    public PreloadListener(BannerAdManager manager, QueuedCallback listener, BannerLoadRequest request, AtomicReference holderRef) {
        this.manager = manager;
        this.listener = listener;
        this.request = request;
        this.holderRef = holderRef;
    }

    @Override
    public void onAdLoaded() {
        // The holder is read only when the load completes, so the reference can be filled after
        // this listener is built.
        AdViewHolder holder = (AdViewHolder) holderRef.get();
        // Registering the ad and setting its code come before the callback, so the queue sees the
        // ad already stored.
        manager.registerAd(request.holder, "", holder);
        manager.putVisibilityCode(request.holder, "", 1);
        request.holder.setState(1, 1);
        listener.onAdLoaded(holder);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.putVisibilityCode(request.holder, "", 2);
        request.holder.setState(1, 2);
        // A non-null error becomes a LoadFailure; a null one is passed on as null.
        listener.onAdFailed(error != null ? new LoadFailure() : null);
    }
}
