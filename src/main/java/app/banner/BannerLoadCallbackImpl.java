/*
 * Each callback works through the BannerAdManager it was given: the banner goes into the manager's
 * loaded store and its visibility code is kept under the request's tag, and reloads go through
 * scheduleReload. The context is held weakly, so once it has been collected no reload is scheduled
 * and no click is logged.
 */
package app.banner;

import adcore.AdState;

import android.content.Context;

import app.ads.Sdk;
import app.ads2.LoadFailure;
import app.hub.MultiTypeHolder;
import app.model.AdLoadCallback2;
import app.model.BannerRequest;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

import java.lang.ref.WeakReference;

/**
 * Listener of one Unity banner load. A loaded banner is stored, reported, shown in its container
 * and given its next refresh; a failed one is reported and, when allowed, tried again later.
 */
public final class BannerLoadCallbackImpl implements BannerView.IListener {
    public final BannerAdManager manager;
    public final AdLoadCallback2 callback;
    public final BannerRequest request;
    public final String tag;
    public final WeakReference<Context> contextRef;

    public BannerLoadCallbackImpl(BannerAdManager manager, AdLoadCallback2 callback, BannerRequest request, String tag, WeakReference<Context> contextRef) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
        this.tag = tag;
        this.contextRef = contextRef;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        MultiTypeHolder holder = (MultiTypeHolder) request.holder;
        BannerHolder bannerHolder = new BannerHolder(bannerView);
        manager.putLoaded(holder, bannerHolder);
        // Entry 4 gets state 1 on load and state 2 on failure, the same codes putIndex writes
        // under this tag.
        holder.setState(4, 1);
        AdState state = holder.getState(4);
        // Only a holder that has an entry-4 state gets the load time stamped; a null state skips
        // the stamp.
        if (state != null) {
            state.timestamp = System.currentTimeMillis();
        }
        manager.putIndex(holder, tag, 1);
        manager.state = 3;
        if (callback != null) {
            callback.onAdLoaded(bannerHolder);
        }
        // The tag's pending and hidden marks are cleared before the next refresh is scheduled.
        manager.clearPending(tag);
        manager.clearHidden(tag);
        Context context = contextRef.get();
        if (context != null) {
            manager.scheduleReload(context, request, callback);
        }
        // A request without a container keeps the banner stored and reported but not attached to
        // any view.
        if (request.getContainer() != null) {
            manager.attachBannerView(request.getContainer(), bannerView);
        }
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        MultiTypeHolder holder = (MultiTypeHolder) request.holder;
        holder.setState(4, 2);
        manager.putIndex(holder, tag, 2);
        Context context = contextRef.get();
        // A retry is scheduled only while the context is alive and the banner config allows it
        // under the provider's current settings; otherwise the failure is only recorded.
        if (context != null && manager.getBannerConfig().isAllowed(Sdk.INSTANCE.getSettings())) {
            holder.markFailed(4);
            manager.scheduleReload(context, request, callback);
        }
        // The callback hears the failure after any retry has been scheduled, whether or not one
        // was.
        if (callback != null) {
            callback.onAdFailed(new LoadFailure());
        }
    }

    @Override
    public void onBannerClick(BannerView bannerView) {
        Context context = contextRef.get();
        if (context != null) {
            // The click is logged under the request's name, and only while the context is still
            // alive.
            manager.logClick(context, (MultiTypeHolder) request.holder, request.name);
        }
    }
}
