/*
 * Runnable that tells an activity that ads are ready by calling onAdsReady; AdsProvider posts it
 * at most once. The activity must be an AdHostActivity or the cast throws ClassCastException, and
 * both variants make the same call.
 */
package app.ads;

import adcore.AdHostActivity;

import android.app.Activity;

public final class ActivityCallTask implements Runnable {
    public final int variant;
    public final Activity activity;

    public ActivityCallTask(Activity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                ((AdHostActivity) this.activity).onAdsReady();
                return;
            default:
                ((AdHostActivity) this.activity).onAdsReady();
                return;
        }
    }
}
