/*
 * Remote-config listener with two roles, chosen by variant. Variant 0 comes from ConfigTask with
 * an AdsProvider target and the application as callback. On success it runs DispatchTask code 12
 * in the background; on failure it only reads the tag. Other variants read "force_upgrade" into a
 * MultiTypeHolder and report to an UpgradeCallback.
 */
package app.ads;

import media.playback.CompositeTask;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.task.DispatchTask;
import appbase.RemoteConfigListener;
import remoteconfig.RemoteConfigHelper;
import app.scheduling.Scheduler;
import threading.TaskExecutor;
import ui.UpgradeCallback;
import app.hub.MultiTypeHolder;
import update.UpgradeResultTask;

public final class LoadConfigTask implements RemoteConfigListener {
    public final int variant;
    /**
     * target and callback are untyped and each variant casts them, so a mismatched pair throws
     * ClassCastException.
     */
    public final Object target;
    public final Object callback;

    public LoadConfigTask(int i, Object target, Object callback) {
        this.variant = i;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        switch (this.variant) {
            case 0:
                TaskExecutor.getInstance().runInBackground(new DispatchTask(12, this, (WeaponApplication) this.callback));
                return;
            default:
                String forceUpgrade = RemoteConfigHelper.getInstance().getString("force_upgrade");
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.target;
                multiTypeHolder.primary = forceUpgrade;
                String s = (String) multiTypeHolder.primary;
                UpgradeCallback upgradeCallback = (UpgradeCallback) this.callback;
                // An empty or missing force_upgrade value clears secondary and posts
                // UpgradeResultTask code 2 to the main thread; a non-empty value goes to a
                // CompositeTask in the background.
                if (s == null || s.isEmpty()) {
                    multiTypeHolder.secondary = null;
                    Scheduler.getInstance().postToMainThread(new UpgradeResultTask(2, upgradeCallback));
                    return;
                }
                Scheduler.getInstance().runInBackground(new CompositeTask(multiTypeHolder, s, 4, upgradeCallback));
                return;
        }
    }

    @Override
    public final void onFailure() {
        switch (this.variant) {
            case 0:
                String tag = ((AdsProvider) this.target).tag;
                return;
            // On failure the holder gets "" and code 1 is posted, distinct from code 2 for an
            // empty value.
            default:
                ((MultiTypeHolder) this.target).primary = "";
                Scheduler.getInstance().postToMainThread(new UpgradeResultTask(1, (UpgradeCallback) this.callback));
                return;
        }
    }
}
