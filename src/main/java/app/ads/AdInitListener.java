/*
 * Carries the Google Mobile Ads initialization result back to the app. When MobileAds.initialize
 * completes, a DispatchTask with code 11, holding the callback and the InitializationStatus, is
 * run on the main thread. AdsProvider.initialize installs this listener.
 */
package app.ads;

import media.playback.ForwardingCallback;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.task.DispatchTask;
import threading.TaskExecutor;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final AdsProvider provider;
    public final ForwardingCallback callback;

    public AdInitListener(AdsProvider adsProvider, ForwardingCallback callback) {
        this.provider = adsProvider;
        this.callback = callback;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        this.provider.getClass();
        TaskExecutor.getInstance().runOnMainThread(new DispatchTask(11, this.callback, initializationStatus));
    }
}
