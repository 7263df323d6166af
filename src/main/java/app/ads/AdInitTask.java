/*
 * Runnable wrapper around AdsProvider.initialize. loadWhenReady uses variant 0 to move
 * initialization onto a background thread and variant 1 to post it to the main thread when init
 * has not started yet. Both variants make the same initialize call with the captured application,
 * activity and callback.
 */
package app.ads;

import media.playback.ForwardingCallback;

import android.app.Activity;

import appbase.BaseApplication;

public final class AdInitTask implements Runnable {
    public final int variant;
    public final AdsProvider provider;
    public final BaseApplication application;
    public final Activity activity;
    public final ForwardingCallback callback;

    public AdInitTask(AdsProvider adsProvider, BaseApplication application, Activity activity, ForwardingCallback callback, int i) {
        this.variant = i;
        this.provider = adsProvider;
        this.application = application;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.provider.initialize(this.application, this.activity, this.callback);
                return;
            default:
                this.provider.initialize(this.application, this.activity, this.callback);
                return;
        }
    }
}
