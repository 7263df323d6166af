/*
 * When the popup is dismissed, refills the weapon screen's bullet count to the weapon's full clip,
 * then shows the "Inter_Reload" interstitial. Its InterstitialReloadCallback sends the reload
 * requests when that ad closes.
 */
package app.ui.listener;

import android.widget.PopupWindow;

import com.valdefen.simulator.lightsaber.gunsound.weapon.activity.WeaponActivity;
import i.o.a.a.a.interstitial.InterstitialManager;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final WeaponActivity weaponActivity;

    public PopupDismissListener(WeaponActivity weaponActivity) {
        this.weaponActivity = weaponActivity;
    }

    @Override public final void onDismiss() {
        WeaponActivity weaponActivity = this.weaponActivity;
        // The count is set before the ad is requested, so the clip is full even if the ad never
        // closes.
        weaponActivity.setBulletCount(weaponActivity.getWeapon().getCartridgeClip());
        InterstitialManager interstitialManager = InterstitialManager.getInstance();
        InterstitialReloadCallback interstitialReloadCallback = new InterstitialReloadCallback(weaponActivity);
        // The callback is bound to the same activity, so the reload requests after the ad go to
        // this screen.
        interstitialManager.showFromPlacement(weaponActivity, "Inter_Reload", interstitialManager.getConfig().adUnitId, interstitialReloadCallback);
    }
}
