/*
 * A Runnable whose fields take their types from the constructor used; run casts them back
 * according to kind.
 */
package media.playback;

import app.ads.AdsProvider;
import app.hub.MultiTypeHolder;
import app.scheduling.Scheduler;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import startup.DeferredInit;

import ui.UpgradeCallback;

import update.UpgradeResultTask;

/**
 * Background step of a start-up task. Kind 3 runs the deferred app-open load; kind 4 stores a
 * force-upgrade value and reports it on the main thread.
 */
public final class CompositeTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final Object next;

    /**
     * Kind 3 goes with this constructor, and next is the deferred init that run calls.
     */
    public CompositeTask(AdsProvider provider, WeaponApplication application, int kind, DeferredInit deferredInit) {
        this.kind = kind;
        this.owner = provider;
        this.value = application;
        this.next = deferredInit;
    }

    /**
     * All kinds other than 3 go with this constructor, because run casts owner, value and next
     * back to these types; the kind must match the constructor.
     */
    public CompositeTask(MultiTypeHolder holder, String forceUpgrade, int kind, UpgradeCallback callback) {
        this.kind = kind;
        this.owner = holder;
        this.value = forceUpgrade;
        this.next = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((DeferredInit) next).run();
                return;
            default: {
                ((MultiTypeHolder) owner).secondary = value;
                // The value is stored before the result task is posted, so the callback on the
                // main thread runs after the store.
                Scheduler.getInstance().postToMainThread(new UpgradeResultTask(0, (UpgradeCallback) next));
            }
        }
    }
}
