/*
 * Swaps the settings screen's banner area between the standard banner and the native banner
 * fallback according to the load result. A failed load hides the banner container and shows the
 * native one; a successful load does the reverse, and no native view configuration is supplied.
 */
package app.ui.listener;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.SettingActivity;

import app.ads.adlist.BannerView;
import app.ads.adlist.NativeAd2;
import app.ads.banner.BannerEventForwarder;
import app.ads.load.LoadError;
import app.ads.load.ResultHolder;
import app.util.AppUtils;

import java.util.List;

public final class SettingAdListener extends BannerEventForwarder {
    public final SettingActivity settingActivity;

    public SettingAdListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    // The native banner takes the place of a banner that failed to load
    @Override
    public void onAdFailed(LoadError loadError) {
        ConstraintLayout clAd = SettingActivity.bindingOf(this.settingActivity).layoutBannerAd.clAd;
        AppUtils.gone(clAd);
        ConstraintLayout clNativeBannerAd = SettingActivity.bindingOf(this.settingActivity).layoutBannerAd.clNativeBannerAd;
        AppUtils.visible(clNativeBannerAd);
    }

    /**
     * Success also hides the native fallback, so a load that succeeds after an earlier failure
     * brings the standard banner back.
     */
    @Override
    public void onAdLoaded(ResultHolder<AdView> holder) {
        ConstraintLayout clAd = SettingActivity.bindingOf(this.settingActivity).layoutBannerAd.clAd;
        AppUtils.visible(clAd);
        ConstraintLayout clNativeBannerAd = SettingActivity.bindingOf(this.settingActivity).layoutBannerAd.clNativeBannerAd;
        AppUtils.gone(clNativeBannerAd);
    }

    /**
     * Returns null for every holder, so this listener offers no native view config.
     */
    @Override
    public BannerView.ViewConfig nativeViewConfig(ResultHolder<List<NativeAd2>> holder) {
        return null;
    }
}
