/*
 * Defers a call to Sdk.initialize so it can be posted to an executor and run later, using the
 * application, activity and callback captured at construction. The reward value only picks a
 * switch branch, and both branches make the same initialize call.
 */
package app.ads;

import media.playback.ForwardingCallback;

import android.app.Activity;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

public final class AdLoadTask implements Runnable {
    /**
     * Only selects the switch branch in run and is never passed to initialize.
     */
    public final int reward;
    public final Sdk adsProvider;
    public final WeaponApplication application;
    public final Activity activity;
    public final ForwardingCallback callback;

    public AdLoadTask(Sdk adsProvider, WeaponApplication weaponApplication, Activity activity, ForwardingCallback callback, int i) {
        this.reward = i;
        this.adsProvider = adsProvider;
        this.application = weaponApplication;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.reward) {
            case 0:
                this.adsProvider.initialize(this.application, this.activity, this.callback);
                return;
            default:
                this.adsProvider.initialize(this.application, this.activity, this.callback);
                return;
        }
    }
}
