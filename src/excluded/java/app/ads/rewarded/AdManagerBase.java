/*
 * Base for managers that load and show ads of type A, creating a RewardedAdRequestState for every
 * load context and leaving the show step to subclasses.
 */
package app.ads.rewarded;

import android.app.Activity;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.consent.LoadState;
import app.ads.load.AdController;
import app.ads.load.AdRequestState;

public abstract class AdManagerBase<A, LCB extends AdLoadListener<A>, SCB extends RewardedAdCallback<A>> extends AdController {
    /**
     * Callbacks keyed by LoadState; each get and remove here locks this map, so they are atomic
     * against each other.
     */
    public ArrayMap<LoadState, RewardedAdCallback<A>> callbacksByRequest = new ArrayMap<>();
    /**
     * Set while a show waits on a load; ShowDialogCallback reads and clears it.
     */
    public AdShowRequest pendingShowRequest=null;

    @Override
    public AdRequestState buildLoadContext(LoadState loadState, boolean loading) {
        return new RewardedAdRequestState(loadState, loading);
    }
    @Nullable
    public RewardedAdCallback<A> getCallback(LoadState adUnit){
        synchronized (callbacksByRequest){
            return callbacksByRequest.get(adUnit);
        }
    }
    public RewardedAdCallback<A> removeCallback(LoadState adUnit){
        synchronized (callbacksByRequest){
            return callbacksByRequest.remove(adUnit);
        }
    }

    public abstract void showAd(Activity activity, A ad, @NonNull final AdShowRequest adRequest, @Nullable final SCB callback) ;
}
