/*
 * Main-thread completion that UnityInitListener posts when the Unity Ads callback arrives off the
 * main thread. It calls checkAdsAllowed and then passes an InitResult with a null argument to the
 * callback. Variant 0 comes from success and 1 from failure, and both run the same steps.
 */
package app.ads;

import media.playback.ForwardingCallback;

import adcore.InitResult;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

public final class SuccessCallbackTask implements Runnable {
    public final int variant;
    public final ForwardingCallback callback;
    public final WeaponApplication application;

    public SuccessCallbackTask(ForwardingCallback callback, WeaponApplication weaponApplication, int i) {
        this.variant = i;
        this.callback = callback;
        this.application = weaponApplication;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.application.checkAdsAllowed();
                this.callback.onResult(new InitResult(null));
                return;
            default:
                this.application.checkAdsAllowed();
                this.callback.onResult(new InitResult(null));
                return;
        }
    }
}
