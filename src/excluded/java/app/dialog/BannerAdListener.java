/*
 * Reacts to banner load results for the cartridge reload dialog by toggling its built-in banner
 * group. The group is shown with visibility 0 when loading fails and hidden with 4 when a banner
 * arrives, and the native ads callback returns null.
 */
package app.dialog;

import com.google.android.gms.ads.AdView;

import app.ads.adlist.BannerView;
import app.ads.adlist.NativeAd2;
import app.ads.banner.BannerEventForwarder;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;

import java.util.List;

public final class BannerAdListener extends BannerEventForwarder {
    public final CartridgeClipReloadDialog dialog;

    public BannerAdListener(CartridgeClipReloadDialog dialog) {
        super();
        this.dialog = dialog;
    }

    // Falls back to the built-in banner when the ad cannot be loaded
    @Override
    public void onAdFailedToLoad(LoadError loadError) {
        CartridgeClipReloadDialog.getBinding(this.dialog).spaceAd.groupInternalBanner.setVisibility(0);
    }

    @Override
    public void onAdLoaded(ResultHolder<AdView> resultHolder) {
        // Value 4 is View.INVISIBLE, so the built-in group is hidden but keeps its layout space.
        CartridgeClipReloadDialog.getBinding(this.dialog).spaceAd.groupInternalBanner.setVisibility(4);
    }

    @Override
    public BannerView.ViewConfig onNativeAdsLoaded(ResultHolder<List<NativeAd2>> resultHolder) {
        return null;
    }
}
