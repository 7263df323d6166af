/*
 * Load listener that completes a show request left waiting behind a dialog: after the guard, it
 * clears the manager's pendingShowRequest and dismisses this request's dialog if one is set. A
 * loaded non-null ad value goes to the manager's showAd with the stored activity, request and
 * callback; a failure or empty holder instead reports visibility false to the callback, if there
 * is one.
 */
package app.ads.rewarded;

import android.app.Activity;

import app.ads.load.LoadError;
import app.ads.load.ResultHolder;

public class ShowDialogCallback extends AdLoadListener {
    public final AdManagerBase manager;
    public final AdShowRequest request;
    public final RewardedAdCallback callback;
    public final Activity activity;

    public ShowDialogCallback(AdManagerBase manager,AdShowRequest request, RewardedAdCallback callback, Activity activity) {
        this.manager=manager;
        this.request=request;
        this.callback=callback;
        this.activity=activity;
    }

    @Override
    public void onFailed(LoadError error) {
        // Only acts while a dialog-backed show request is still pending
        AdShowRequest pending = manager.pendingShowRequest;
        if (pending == null || !pending.hasDialog) {
            return;
        }

        manager.pendingShowRequest = null;
        if (request.dialog != null) {
            request.dialog.dismiss();
        }

        if (callback != null) {
            callback.onAdVisibilityChanged(false);
        }
    }

    @Override
    public void onLoaded(ResultHolder holder) {
        AdShowRequest pending = manager.pendingShowRequest;
        if (pending == null || !pending.hasDialog) {
            return;
        }

        // Cleared before showAd, so a second result for the same wait fails the guard above and
        // does nothing.
        manager.pendingShowRequest = null;
        if (request.dialog != null) {
            request.dialog.dismiss();
        }

        if (holder != null && holder.value != null) {
            manager.showAd(activity, holder.value, request, callback);
        } else if (callback != null) {
            callback.onAdVisibilityChanged(false);
        }
    }
}
