/*
 * Receives the Unity Ads initialization outcome and delivers it as an InitResult to a
 * ForwardingCallback on the main thread. Success and failure take the same path. On the main
 * thread, checkAdsAllowed runs and the callback fires at once. Otherwise a SuccessCallbackTask
 * doing the same two steps is posted to the main thread.
 */
package app.ads;

import media.playback.ForwardingCallback;

import adcore.InitResult;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import threading.TaskExecutor;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    public final WeaponApplication application;
    public final ForwardingCallback callback;

    public UnityInitListener(WeaponApplication weaponApplication, ForwardingCallback callback) {
        this.application = weaponApplication;
        this.callback = callback;
    }

    @Override // com.unity3d.ads.IUnityAdsInitializationListener
    public final void onInitializationComplete() {
        ForwardingCallback forwardingCallback = this.callback;
        TaskExecutor executor = TaskExecutor.getInstance();
        WeaponApplication weaponApplication = this.application;
        // Running inline avoids a post when the SDK already calls back on the main thread, and
        // keeps the same order as SuccessCallbackTask: checkAdsAllowed first, then the callback.
        if (executor.isMainThread()) {
            weaponApplication.checkAdsAllowed();
            forwardingCallback.onResult(new InitResult(null));
            return;
        }
        TaskExecutor.getInstance().postToMainThread(new SuccessCallbackTask(forwardingCallback, weaponApplication, 0));
    }

    @Override // com.unity3d.ads.IUnityAdsInitializationListener
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
        ForwardingCallback forwardingCallback = this.callback;
        TaskExecutor executor = TaskExecutor.getInstance();
        WeaponApplication weaponApplication = this.application;
        if (executor.isMainThread()) {
            weaponApplication.checkAdsAllowed();
            forwardingCallback.onResult(new InitResult(null));
            return;
        }
        // The callback receives the same InitResult(null) as on success; variant 1 only marks
        // which listener method posted the task.
        TaskExecutor.getInstance().postToMainThread(new SuccessCallbackTask(forwardingCallback, weaponApplication, 1));
    }
}
