package startup;

import app.ads.AdsProvider;
import app.ads.ConfigTask;
import app.media2.SdkBridge;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import threading.TaskExecutor;

/**
 * The app-open ad load that init defers until the ad SDK has started; it runs on the main thread.
 */
public final class DeferredInit implements Runnable {
    public final AdsProvider provider;
    public final SdkBridge sdkBridge;
    public final WeaponApplication application;

    public DeferredInit(AdsProvider provider, SdkBridge sdkBridge, WeaponApplication application) {
        this.provider = provider;
        this.sdkBridge = sdkBridge;
        this.application = application;
    }

    @Override
    public void run() {
        TaskExecutor.getInstance().runOnMainThread(new ConfigTask(provider, sdkBridge, application));
    }
}
