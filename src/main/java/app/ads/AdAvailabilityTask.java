/*
 * Condition object that decides when full-screen ads are ready after a load request, then starts
 * the follow-up loads. Variant 0 checks the primary stack (AdLoadManager, FullScreenAdManager,
 * AdsProvider); any other variant checks the secondary stack (SecondaryAdLoader,
 * SecondaryFullScreenAdManager, Sdk). Once ready, onReady loads the matching full-screen manager
 * with a ConsentCallback of the same variant and then calls onComplete on the stored ViewUtils.
 * AdsProvider.loadAds creates variant 0 and hands it, with the load timeout, to a PollRunnable.
 */
package app.ads;

import adcore.AdsProviderBase;
import adloader.AdLoadManager;
import fullscreen.FullScreenAdManager;
import polling.ConditionTask;
import secondaryfullscreen.SecondaryFullScreenAdManager;
import secondaryloader.SecondaryAdLoader;
import util.ViewUtils;

public final class AdAvailabilityTask extends ConditionTask {
    public final int variant;
    /**
     * Cast to AdsProvider for variant 0 and to Sdk otherwise, so pairing a variant with the other
     * provider type throws ClassCastException.
     */
    public final AdsProviderBase adManager;
    public final ViewUtils task;

    public AdAvailabilityTask(AdsProviderBase adManager, ViewUtils task, int i) {
        super();
        this.variant = i;
        this.adManager = adManager;
        this.task = task;
    }

    @Override
    public final boolean isReady() {
        switch (this.variant) {
            case 0: {
                boolean enabled = AdLoadManager.getInstance().isEnabled();
                // With the loader enabled, readiness needs the loader to report loaded and, if a
                // full-screen unit is configured, the manager to report an ad ready for that unit
                // or for a null unit.
                if (enabled) {
                    if (!AdLoadManager.getInstance().isLoaded()) {
                        return false;
                    }
                    // A null full-screen unit skips the manager check and counts as ready.
                    if (((AdsProvider) this.adManager).getFullScreenConfig().adUnit != null) {
                        FullScreenAdManager manager = FullScreenAdManager.getInstance();
                        if (!manager.isAdReady(manager.getUnitConfig().adUnit)) {
                            manager.getUnitConfig().getClass();
                            if (!manager.isAdReady(null)) {
                                return false;
                            }
                        }
                    }
                } else {
                    // Without the loader, the only requirement is that a configured full-screen
                    // unit is ready; with no unit configured the result is true at once.
                    FullScreenAdManager manager = FullScreenAdManager.getInstance();
                    if (manager.getUnitConfig().adUnit != null && !manager.isAdReady(manager.getUnitConfig().adUnit)) {
                        return false;
                    }
                    manager.getUnitConfig().getClass();
                }
                return true;
            }
            default: {
                boolean enabled = SecondaryAdLoader.getInstance().isEnabled();
                // Same rules as variant 0, applied to the secondary loader and manager.
                if (enabled) {
                    if (!SecondaryAdLoader.getInstance().isLoaded()) {
                        return false;
                    }
                    if (((Sdk) this.adManager).getFullScreenConfig().adUnit != null) {
                        SecondaryFullScreenAdManager manager = SecondaryFullScreenAdManager.getInstance();
                        if (!manager.isAdReady(manager.getUnitConfig().adUnit)) {
                            manager.getUnitConfig().getClass();
                            if (!manager.isAdReady(null)) {
                                return false;
                            }
                        }
                    }
                } else {
                    SecondaryFullScreenAdManager manager = SecondaryFullScreenAdManager.getInstance();
                    if (manager.getUnitConfig().adUnit != null && !manager.isAdReady(manager.getUnitConfig().adUnit)) {
                        return false;
                    }
                    manager.getUnitConfig().getClass();
                }
                return true;
            }
        }
    }

    @Override
    public final void onReady() {
        switch (this.variant) {
            case 0: {
                AdsProvider adsProvider = (AdsProvider) this.adManager;
                // These getClass calls only dereference; a null provider or config throws
                // NullPointerException before or between the steps.
                adsProvider.getClass();
                FullScreenAdManager.getInstance().load(adsProvider.application, new ConsentCallback(0));
                adsProvider.getNativeConfig().getClass();
                adsProvider.getInterstitialConfig().getClass();
                // onComplete runs right after load is called; the load outcome arrives separately
                // through ConsentCallback.
                this.task.onComplete();
                return;
            }
            default: {
                AdsProviderBase sdk = (Sdk) this.adManager;
                sdk.getClass();
                SecondaryFullScreenAdManager.getInstance().load(sdk.application, new ConsentCallback(1));
                sdk.getNativeConfig().getClass();
                sdk.getAdConfig().getInterstitialConfig().getClass();
                this.task.onComplete();
                return;
            }
        }
    }
}
