package app.ads;

import adcore.AdEvent;
import adevents.AdLoadListener;
import app.banner.BannerAdManager;
import appbase.AdError;
import interstitial.InterstitialAdManager;
import secondarybanner.SecondaryBannerManager;
import secondaryinterstitial.SecondaryInterstitialManager;
import tracking.ViewTracker;

/**
 * Reacts to a full-screen load by preloading the matching banner and interstitial managers.
 * Variant 0 uses the primary set, 1 the secondary set, and any other value does nothing.
 */
public final class ConsentCallback implements AdLoadListener {
    public final int variant;

    public ConsentCallback(int i) {
        this.variant = i;
    }

    private final void ignoreError(AdError error) {
    }

    private final void dropError(AdError error) {
    }

    @Override // adevents.AdLoadListener
    public final void onAdLoaded(AdEvent event) {
        switch (this.variant) {
            // Success and failure take the same path, so the follow-up preloads run whatever the
            // outcome.
            case 0:
                // AdSdkInitTask(0) is an empty completion task.
                BannerAdManager.INSTANCE.preload(new AdSdkInitTask(0));
                InterstitialAdManager.INSTANCE.preload(new AdSdkInitTask(0));
                ViewTracker.INSTANCE.refresh();
                return;
            case 1:
                SecondaryBannerManager.INSTANCE.preload(new AdSdkInitTask(0));
                SecondaryInterstitialManager.INSTANCE.preload(new AdSdkInitTask(0));
                ViewTracker.INSTANCE.refresh();
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    @Override // adevents.AdLoadListener
    public final void onAdFailed(AdError error) {
        switch (this.variant) {
            case 0:
                BannerAdManager.INSTANCE.preload(new AdSdkInitTask(0));
                InterstitialAdManager.INSTANCE.preload(new AdSdkInitTask(0));
                ViewTracker.INSTANCE.refresh();
                return;
            case 1:
                SecondaryBannerManager.INSTANCE.preload(new AdSdkInitTask(0));
                SecondaryInterstitialManager.INSTANCE.preload(new AdSdkInitTask(0));
                ViewTracker.INSTANCE.refresh();
                return;
            default:
                return;
        }
    }
}
