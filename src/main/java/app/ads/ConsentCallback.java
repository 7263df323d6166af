/*
 * Completion callback for full-screen ad loads that starts the next stage whether the load
 * succeeds or fails. Variant 0 runs the banner queue and preloads interstitials on the primary
 * managers, variant 1 does the same on the secondary managers, and both refresh the ViewTracker.
 * Other variants ignore both events. AdAvailabilityTask.onReady creates variants 0 and 1.
 */
package app.ads;

import app.banner.BannerAdManager;
import adcore.AdCallback;
import app.ads.LoadedAd;
import app.result.ResultBase;
import interstitial.InterstitialAdManager;
import secondarybanner.SecondaryBannerManager;
import secondaryinterstitial.SecondaryInterstitialManager;
import tracking.ViewTracker;

public final class ConsentCallback implements AdCallback {
    public final int variant;

    public ConsentCallback(int i) {
        this.variant = i;
    }

    private final void ignoreError(ResultBase error) {
    }

    private final void dropError(ResultBase error) {
    }

    @Override // adcore.AdCallback
    public final void onAdLoaded(LoadedAd event) {
        switch (this.variant) {
            case 0:
                BannerAdManager.INSTANCE.runQueue(new AdSdkInitTask(0));
                InterstitialAdManager.INSTANCE.preload(new AdSdkInitTask(0));
                ViewTracker.INSTANCE.refresh();
                return;
            case 1:
                SecondaryBannerManager.INSTANCE.runQueue(new AdSdkInitTask(0));
                SecondaryInterstitialManager.INSTANCE.preload(new AdSdkInitTask(0));
                ViewTracker.INSTANCE.refresh();
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    @Override // adcore.AdCallback
    public final void onAdFailed(ResultBase error) {
        // Failure is handled like success, so banners and interstitials still load when the
        // full-screen ad does not.
        switch (this.variant) {
            case 0:
                BannerAdManager.INSTANCE.runQueue(new AdSdkInitTask(0));
                InterstitialAdManager.INSTANCE.preload(new AdSdkInitTask(0));
                ViewTracker.INSTANCE.refresh();
                return;
            case 1:
                SecondaryBannerManager.INSTANCE.runQueue(new AdSdkInitTask(0));
                SecondaryInterstitialManager.INSTANCE.preload(new AdSdkInitTask(0));
                ViewTracker.INSTANCE.refresh();
                return;
            default:
                return;
        }
    }
}
