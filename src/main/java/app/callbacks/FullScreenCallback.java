/*
 * The SDK calls these methods during one show of the wrapped app-open ad. A show or a failure to
 * show marks the entry with state -1 and has the manager refresh it. A dismissal or a failure
 * detaches this callback, clears AdManager.isShowing and preloads the next ad through the weakly
 * held activity. The dispatcher is then told the show finished: true after a dismissal and false
 * after a failure.
 */
package app.callbacks;

import android.content.Context;

import app.ads2.AdManager;
import app.ads3.AppOpenAdManager;
import app.ads3.AppOpenAdWrapper;
import app.media2.ShowParams;
import app.network.RequestDispatcher;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.lang.ref.WeakReference;

/**
 * Follows one app-open ad show: keeps AdManager.isShowing current, drops the shown ad, loads the
 * next one and reports the events to the dispatcher.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final WeakReference activityRef;
    public final ShowParams params;
    public final RequestDispatcher dispatcher;
    public final AppOpenAdWrapper wrapper;

    public FullScreenCallback(AppOpenAdManager manager, WeakReference activityRef, ShowParams params, RequestDispatcher dispatcher, AppOpenAdWrapper wrapper) {
        this.manager = manager;
        this.activityRef = activityRef;
        this.params = params;
        this.dispatcher = dispatcher;
        this.wrapper = wrapper;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.isShowing = true;
        manager.showing = true;
        // A shown ad cannot be shown again.
        params.entry.setState(1, -1);
        manager.refreshState(params.entry);
        dispatcher.onAdShowed();
    }

    @Override
    public void onAdImpression() {
        dispatcher.onAdImpression();
    }

    @Override
    public void onAdClicked() {
        dispatcher.onAdClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Detached first so this callback hears nothing more from the finished ad.
        wrapper.ad.setFullScreenContentCallback(null);
        AdManager.isShowing = false;
        // AdManagerBase.isIntervalElapsed measures from this time, so the next full-screen ad
        // waits the provider's default interval after this close.
        AdManager.lastShownTime = System.currentTimeMillis();
        dispatcher.onAdClosed();
        loadNext();
        // onAdFinished comes last, so the caller goes on only after isShowing is false and the
        // next load has started.
        dispatcher.onAdFinished(true);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        wrapper.ad.setFullScreenContentCallback(null);
        AdManager.isShowing = false;
        // A failed show also leaves the entry at -1, so this ad is not offered again.
        params.entry.setState(1, -1);
        manager.refreshState(params.entry);
        loadNext();
        dispatcher.onAdFinished(false);
    }

    private void loadNext() {
        // If the activity has been collected, no next ad is preloaded; otherwise the application
        // context is used so the load keeps no hold on the activity.
        Context context = (Context) activityRef.get();
        if (context != null) {
            manager.preload(context.getApplicationContext(), params.entry, null);
        }
    }
}
