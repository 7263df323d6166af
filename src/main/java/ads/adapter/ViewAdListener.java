/*
 * Handles AdMob view events for one banner request inside BannerAdManager. A click is logged, and
 * an impression is logged once if the key's loading flag is false. A load succeeds only when the
 * view measures non-zero in both dimensions. It is then registered, the key's timestamp and status
 * are updated, the callback is told, another load is started and the view is attached to the
 * request's container. Failures record status 2, clear the loading flag, may retry the load and
 * report to the callback. The callback and stored request are looked up in the manager by an id,
 * falling back to the constructor's request when none is stored. Clicks and loads use
 * getAdTag(key) as the id, while failures and impressions use adUnitId.
 */
package ads.adapter;

import app.ads.AdsProvider;
import app.ads2.LoadFailure;
import app.hub.MultiTypeHolder;
import adcore.AdState;
import app.model.AdLoadCallback2;
import app.model.BannerRequest;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public final class ViewAdListener extends AdListener {

    public final BannerAdManager manager;
    public final BannerRequest request;
    public final String adUnitId;
    /**
     * Held weakly; a retry after failure happens only while the context is still reachable.
     */
    public final WeakReference contextRef;
    /**
     * Expected to hold a WeakReference to an AdView; onAdLoaded prefers that view when this object
     * is still its listener.
     */
    public final AtomicReference listenerRef;
    public final String placement;
    public final MultiTypeHolder key;

    public ViewAdListener(BannerAdManager manager, BannerRequest request, String adUnitId, AdLoadCallback2 callback, WeakReference contextRef, AtomicReference listenerRef, String placement) {
        super();
        this.manager = manager;
        this.request = request;
        this.adUnitId = adUnitId;
        this.contextRef = contextRef;
        this.listenerRef = listenerRef;
        this.placement = placement;
        // The request's holder must be a MultiTypeHolder, or construction throws
        // ClassCastException.
        this.key = (MultiTypeHolder) request.holder;
    }

    @Override
    public void onAdClicked() {
        BannerAdManager lManager = this.manager;
        String tag = lManager.tag;
        String id = ((ads.adapter.BannerAdManager)(this.manager)).getAdTag(this.key);
        AdLoadCallback2 callback = (AdLoadCallback2) ((ads.adapter.BannerAdManager)(this.manager)).getCallback(id);
        BannerRequest entry = ((ads.adapter.BannerAdManager)(this.manager)).getAdHolder(id);
        // The manager may have no stored request for this id, so the request given at construction
        // is used.
        if(entry == null) {
            entry = request;
        }

        ((ads.adapter.BannerAdManager)(this.manager)).logClick(AdsProvider.INSTANCE.context.getApplicationContext(), (MultiTypeHolder) entry.holder, (String) entry.name);
        ((ads.adapter.BannerAdManager)(this.manager)).getConfig();
    }

    @Override
    public void onAdClosed() {
        BannerAdManager lManager = this.manager;
        String tag = lManager.tag;
        ((ads.adapter.BannerAdManager)(this.manager)).getConfig();
        request.getClass( );
        AdLoadCallback2 listener = (AdLoadCallback2) ((ads.adapter.BannerAdManager)(this.manager)).getCallback(adUnitId);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        BannerAdManager lManager = this.manager;
        String tag = lManager.tag;
        if(error != null) {
            error.getCode();
            error.getMessage();
        }

        String id = adUnitId;
        AdLoadCallback2 listener = (AdLoadCallback2) ((ads.adapter.BannerAdManager)(this.manager)).getCallback(id);
        BannerRequest req = ((ads.adapter.BannerAdManager)(this.manager)).getAdHolder(id);
        if(req == null) {
            req = request;
        }

        ((ads.adapter.BannerAdManager)(this.manager)).putVisibilityCode(key, id, 2);
        ((ads.adapter.BannerAdManager)(this.manager)).loadingFlags.remove(key);
        req.getClass( );
        // A retry needs a non-empty entry name in slot 1, a live context and config approval under
        // the current settings; markRetrying runs before loadAd, which reuses the same listener
        // with the application context.
        if(!TextUtils.isEmpty(key.getEntryName(1)) && this.contextRef.get() != null) {
            if(((ads.adapter.BannerAdManager) (this.manager)).getConfig().isAllowed(AdsProvider.INSTANCE.getSettings())) {
                ((ads.adapter.BannerAdManager)(this.manager)).markRetrying(key);
                Context applicationContext = ((Context)this.contextRef.get()).getApplicationContext();
                if(error != null) {
                    error.getCode();
                }
                ((ads.adapter.BannerAdManager)(this.manager)).loadAd(applicationContext, req, listener);
            }
        }

        ((ads.adapter.BannerAdManager)(this.manager)).getConfig();
        // The listener gets a LoadFailure for a real AdMob error, but null when onAdLoaded
        // rejected a zero-sized view, because that path passes a null error.
        if(listener != null) {
            LoadFailure result;
            if(error == null) {
                result = null;
            }
            else {
                error.getCode();
                result = new LoadFailure();
            }

            listener.onAdFailed(result);
        }
    }

    @Override
    public void onAdImpression() {
        BannerAdManager lManager = this.manager;
        String tag = lManager.tag;
        String id = this.adUnitId;
        AdLoadCallback2 listener = (AdLoadCallback2) ((ads.adapter.BannerAdManager)(this.manager)).getCallback(id);
        BannerRequest entry = ((ads.adapter.BannerAdManager)(this.manager)).getAdHolder(id);
        if(entry == null) {
            entry = request;
        }

        // The impression is logged as "ShowedLoading" only when the flag is present and exactly
        // FALSE; removing it first means a repeated impression is not logged again until the flag
        // is set again.
        if(((ads.adapter.BannerAdManager)(this.manager)).loadingFlags.get(key) != null
                && Boolean.FALSE.equals(((ads.adapter.BannerAdManager)(this.manager)).loadingFlags.get(key))) {
            ((ads.adapter.BannerAdManager)(this.manager)).loadingFlags.remove(key);
            ((ads.adapter.BannerAdManager)(this.manager)).logAdEvent(AdsProvider.INSTANCE.context.getApplicationContext(), key, ((String) entry.name), "ShowedLoading");
        }

        ((ads.adapter.BannerAdManager)(this.manager)).getConfig();
        entry.getClass( );
    }

    @Override
    public void onAdLoaded() {
        BannerAdManager lManager = this.manager;
        String tag = lManager.tag;
        String id = ((ads.adapter.BannerAdManager)(this.manager)).getAdTag(this.key);
        AdLoadCallback2 callback = (AdLoadCallback2) ((ads.adapter.BannerAdManager)(this.manager)).getCallback(id);
        BannerRequest entry = ((ads.adapter.BannerAdManager)(this.manager)).getAdHolder(id);
        BannerRequest ownRequest = this.request;
        if(entry == null) {
            entry = ownRequest;
        }

        // The cached holder is looked up by the stored request's key and the tag-based id, not by
        // this listener's adUnitId.
        AdViewHolder holder = (AdViewHolder) ((ads.adapter.BannerAdManager)(this.manager)).resolveAd((MultiTypeHolder) entry.holder, id);
        // Prefer the view that still has this listener attached.
        if(this.listenerRef.get() != null && ((WeakReference)this.listenerRef.get()).get() != null
                && ((AdView)((WeakReference)this.listenerRef.get()).get()).getAdListener() == this) {
            // A fresh holder around the attached view replaces the cached one, so the registered
            // view is the one that actually fired this event.
            holder = new AdViewHolder((AdView)((WeakReference)this.listenerRef.get()).get());
        }

        // Measuring with a 0 spec (unspecified mode) lets the view report its desired size; a
        // banner with no content measures zero in at least one dimension.
        holder.adView.measure(0, 0);
        boolean hasHeight = holder.adView.getMeasuredHeight() != 0 ? true : false;
        boolean hasWidth = holder.adView.getMeasuredWidth() != 0 ? true : false;
        // Registration uses this listener's own request key and placement, while the timestamp and
        // status below go to the stored entry's key.
        if(hasHeight && hasWidth) {
            ((ads.adapter.BannerAdManager)(this.manager)).registerAd((MultiTypeHolder) ownRequest.holder, this.placement, holder);
            MultiTypeHolder entryKey = (MultiTypeHolder) entry.holder;
            long currentTimeMillis = System.currentTimeMillis();
            AdState state = entryKey.getState(1);
            // Only an existing slot-1 state gets the new timestamp and is put back into the states
            // array; no state is created here.
            if(state != null) {
                state.timestamp = currentTimeMillis;
                ((SparseArray) entryKey.states).put(1, state);
            }
            ((MultiTypeHolder) entry.holder).isDay(1);
            ((ads.adapter.BannerAdManager)(this.manager)).putVisibilityCode((MultiTypeHolder) entry.holder, id, 1);
            System.currentTimeMillis();
            ((ads.adapter.BannerAdManager)(this.manager)).getConfig();
            ((ads.adapter.BannerAdManager)(this.manager)).state = 3;
            // The callback is told about the new holder before pending and hidden entries for the
            // id are cleared and another load is started.
            if(callback != null) {
                callback.onAdLoaded(holder);
            }

            ((ads.adapter.BannerAdManager)(this.manager)).clearPending(id);
            ((ads.adapter.BannerAdManager)(this.manager)).clearHidden(id);
            ((ads.adapter.BannerAdManager)(this.manager)).loadAd(((Context) this.contextRef.get()), entry, callback);
            // Without a container the view is registered but not added to any ViewGroup.
            if(entry.getContainer() != null) {
                ((ads.adapter.BannerAdManager)(this.manager)).attachViewToGroup(entry.getContainer(), holder.adView);
            }
        }
        else {
            // A zero width or height is handled as a failure with no error object, which marks
            // status 2 and may trigger a retry.
            this.onAdFailedToLoad(null);
        }
    }

    @Override
    public void onAdOpened() {
        BannerAdManager lManager = this.manager;
        String tag = lManager.tag;
        ((ads.adapter.BannerAdManager)(this.manager)).getConfig();
        request.getClass( );
        AdLoadCallback2 listener = (AdLoadCallback2) ((ads.adapter.BannerAdManager)(this.manager)).getCallback(((ads.adapter.BannerAdManager)(this.manager)).getAdTag(this.key));
    }
}
