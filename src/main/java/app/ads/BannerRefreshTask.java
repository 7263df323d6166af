/*
 * Picks a screen's banner slot, placement name and load callback from kind, then asks the shared
 * DelegatingWrapper to load an adaptive banner there. Each view binding is cast to the type that
 * matches kind, so a kind that does not match the activity's binding ends in a ClassCastException.
 * The home, settings and category screens share one path ending in the last call, while the spine
 * gun and weapon screens return early with their own callbacks.
 */
package app.ads;

import app.model.DelegatingWrapper;
import app.weapon.coroutine.BannerAdCallback;

import com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying.UnderlyingActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityMainBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySpineGunBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;
import app.weapon.coroutine.SpineGunAdVisibilityListener;
import app.weapon.coroutine.WeaponAdVisibilityListener;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivitySettingBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponSortBinding;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.LayoutBannerAdBinding;

/**
 * Posted to a screen's banner container: loads the adaptive banner into it. Kind 13 is the home
 * screen, 14 the settings, 15 the spine gun screen, 16 the weapon screen, any other the category
 * list.
 */
public final class BannerRefreshTask implements Runnable {
    public final UnderlyingActivity activity;
    public final int kind;

    public BannerRefreshTask(UnderlyingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // These three are set only by the home, settings and default branches; the two play
        // screens return before they are used.
        LayoutBannerAdBinding banner;
        String placement;
        int screen;
        // For example, kind 14 takes the settings binding's banner, "Adaptive_Setting" and screen
        // 2; kind 99 falls to default, the category list with screen 3.
        switch (kind) {
            case 13:
                banner = ((ActivityMainBinding) activity.getViewBinding()).layoutBannerAd;
                placement = "Adaptive_Main";
                screen = 0;
                break;
            case 15:
                // The spine gun screen: its banner slot, with its own load callback.
                DelegatingWrapper.getInstance().loadNativeAd(activity, ((ActivitySpineGunBinding) activity.getViewBinding()).layoutAdParent.clAd, ((ActivitySpineGunBinding) activity.getViewBinding()).layoutAdParent.getRoot(), BannerType.ADAPTIVE, "Adaptive_Play", new SpineGunAdVisibilityListener((SpineGunActivity) activity, 1));
                // Returning skips the shared call below, so only the spine gun callback is
                // created.
                return;
            case 16:
                // The weapon screen: its banner slot, with its own load callback.
                DelegatingWrapper.getInstance().loadNativeAd(activity, ((ActivityWeaponBinding) activity.getViewBinding()).layoutAdParent.clAd, ((ActivityWeaponBinding) activity.getViewBinding()).layoutAdParent.getRoot(), BannerType.ADAPTIVE, "Adaptive_Play", new WeaponAdVisibilityListener((WeaponActivity) activity, 1));
                return;
            case 14:
                banner = ((ActivitySettingBinding) activity.getViewBinding()).layoutBannerAd;
                placement = "Adaptive_Setting";
                screen = 2;
                break;
            default:
                banner = ((ActivityWeaponSortBinding) activity.getViewBinding()).layoutBannerAd;
                placement = "Adaptive_WeaponSort";
                screen = 3;
                break;
        }
        // The load gets the slot's clAd view and the binding root, and BannerAdCallback gets the
        // screen number chosen above, which is 0, 2 or 3.
        DelegatingWrapper.getInstance().loadNativeAd(activity, banner.clAd, banner.getRoot(), BannerType.ADAPTIVE, placement, new BannerAdCallback(activity, screen));
    }
}
