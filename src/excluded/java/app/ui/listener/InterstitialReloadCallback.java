/*
 * Reloads the weapon's bullets once the reload interstitial closes, ignoring whether the ad was
 * actually shown.
 */
package app.ui.listener;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;

import app.weapon.animation.BulletReloadRequest;
import i.o.a.a.a.interstitial.InterstitialCallbackAdapter;

public final class InterstitialReloadCallback extends InterstitialCallbackAdapter {
    public final WeaponActivity weaponActivity;

    public InterstitialReloadCallback(WeaponActivity weaponActivity) {
        this.weaponActivity = weaponActivity;
    }

    @Override public void onAdClosed(boolean showSuccess) {
        // Start is sent before Stop, back to back, so both requests reach the activity in that
        // order within one call.
        this.weaponActivity.reloadBullets(BulletReloadRequest.Start);
        this.weaponActivity.reloadBullets(BulletReloadRequest.Stop);
    }
}
