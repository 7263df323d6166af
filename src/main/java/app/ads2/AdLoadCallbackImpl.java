/*
 * Receives the result of one ad load request and writes it back into that request's holder and
 * into the manager. On failure it refreshes the manager's view of the holder and sets entry 1's
 * state to 2. It then starts a fallback load if entry 1 still has a name, the context is alive and
 * the policy allows it, and marks the entry failed before telling the listener. On success it
 * stores the ad with the manager, sets entry 1's state to 1, gives the holder a random id when its
 * primary string is empty, and passes the ad on.
 */
package app.ads2;

import app.ads.AdsProvider;
import app.hub.MultiTypeHolder;

import adcore.AdCallback;
import adcore.AdPolicy;
import adcore.AdRequestHolder;
import app.ads.LoadedAd;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.WeakReference;
import java.util.UUID;

public final class AdLoadCallbackImpl extends AdLoadCallback {
    public final AdCallback listener;
    public final AdRequestHolder adHolder;
    public final AdManager manager;
    /**
     * Held weakly so a pending load does not keep the Context alive; once the Context is
     * collected, the fallback load is skipped.
     */
    public final WeakReference<Context> contextRef;

    public AdLoadCallbackImpl(AdManager aAdManager, AdRequestHolder aad, WeakReference<Context> ar, AdCallback aListener) {
        super();
        manager = aAdManager;
        adHolder = aad;
        contextRef = ar;
        listener = aListener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        manager.refreshState((MultiTypeHolder) adHolder.holder);
        ((MultiTypeHolder) adHolder.holder).setState(1, 2);

        // The fallback needs both a non-empty entry name and a Context that has not been
        // collected, and only then is the policy asked.
        if (!TextUtils.isEmpty(((MultiTypeHolder) adHolder.holder).getEntryName(1)) && contextRef.get() != null) {
            if (((AdPolicy) manager.getPolicy()).isAllowed(AdsProvider.INSTANCE.getSettings())) {
                manager.loadFallback(null, adHolder, contextRef.get(), (MultiTypeHolder) adHolder.holder);
            }
        }
        ((MultiTypeHolder) adHolder.holder).markFailed(1);
        if (listener != null) {
            // Any non-null SDK error is reported as a generic LoadFailure, so the listener never
            // sees the SDK's error details; a null error is passed on as null.
            listener.onAdFailed(loadAdError != null ? new LoadFailure() : null);
        }
    }

    @Override
    public final void onAdLoaded(final Object ad) {
        // The cast requires the SDK to hand back a LoadedAd; any other type throws
        // ClassCastException here, before any state changes.
        LoadedAd loadedAd = (LoadedAd) ad;
        manager.putLoadedAd((MultiTypeHolder) adHolder.holder, loadedAd);
        ((MultiTypeHolder) adHolder.holder).setState(1, 1);
        // A holder with an empty primary string gets a random UUID, so a loaded holder ends up
        // with a non-empty id; primary must not be null at this point.
        if (((String) ((MultiTypeHolder) adHolder.holder).primary).isEmpty()) {
            ((MultiTypeHolder) adHolder.holder).primary = UUID.randomUUID().toString();
        }
        loadedAd.markLoaded();
        if (listener != null) {
            listener.onAdLoaded(loadedAd);
        }
    }
}
