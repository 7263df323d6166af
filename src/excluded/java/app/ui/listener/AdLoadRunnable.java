/*
 * Loads an adaptive banner into a WeaponActivity's ad container when run, so the load can be
 * posted or scheduled like any Runnable. The BannerAdManager singleton does the loading, and a
 * WeaponAdListener bound to the same activity receives its events.
 */
package app.ui.listener;

import app.ads.banner.BannerAdManager;
import app.config.AdUnitIds;
import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;

public final class AdLoadRunnable implements Runnable {
    public final WeaponActivity weaponActivity;

    public AdLoadRunnable(WeaponActivity weaponActivity) {
        this.weaponActivity = weaponActivity;
    }

    @Override public final void run() {
        WeaponActivity weaponActivity = this.weaponActivity;
        WeaponActivity.Companion companion = WeaponActivity.Companion;
        // The container is the binding's layoutAdParent.clAd, and the placement is tagged
        // "Adaptive_Play" with the third configured ad unit id.
        BannerAdManager.instance.loadAdForActivity(weaponActivity, ((ActivityWeaponBinding) weaponActivity.getBinding()).layoutAdParent.clAd, AdUnitIds.adUnitId3, "Adaptive_Play", new WeaponAdListener(weaponActivity));
    }
}
