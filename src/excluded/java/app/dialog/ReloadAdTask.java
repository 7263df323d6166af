/*
 * Runnable that asks BannerAdManager for a medium rectangle banner for the cartridge reload
 * dialog. The banner goes into the dialog's llRectangleBanner layout under the placement name
 * "Rectangle_Reload". A new BannerAdListener bound to the same dialog receives the outcome and
 * shows or hides the built-in fallback group.
 */
package app.dialog;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.DialogCartridgeClipReloadBinding;

import ads.consent.LoadState;
import app.ads.banner.AdaptiveBannerRequest;
import app.ads.banner.BannerAdManager;
import app.config.AdUnitIds;

public final class ReloadAdTask implements Runnable {
    public final CartridgeClipReloadDialog owner;

    public ReloadAdTask(CartridgeClipReloadDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CartridgeClipReloadDialog owner = this.owner;
        BannerAdManager bannerAdManager = BannerAdManager.INSTANCE;
        UnderlyingActivity activity = owner.activity;
        LinearLayout llRectangleBanner = ((DialogCartridgeClipReloadBinding) owner.getBinding()).spaceAd.llRectangleBanner;
        LoadState adUnit = AdUnitIds.rectangleAdUnit;
        AdSize size = AdSize.MEDIUM_RECTANGLE;
        BannerAdListener listener = new BannerAdListener(owner);
        // The same llRectangleBanner layout fills two view slots of the request.
        bannerAdManager.loadBanner(activity, new AdaptiveBannerRequest(adUnit, "Rectangle_Reload", llRectangleBanner, size, llRectangleBanner, null), listener);
    }
}
