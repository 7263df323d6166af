/*
 * Resume record for TaserGunEffect.stopEffects. It keeps a mutex and two int bounds across
 * suspensions, and on each resume it calls stopEffects again on the owner.
 */
package app.weapon.ui;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitContinuation extends ContinuationImpl {
    /**
     * Holds the mutex that stopEffects saves here before suspending, so it can be used again after
     * resuming.
     */
    public Mutex cursor;
    public int end;
    public int start;
    public Object result;
    public int labelBits;
    public final TaserGunEffect owner;

    public WaitContinuation(TaserGunEffect taserGunEffect, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taserGunEffect;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.stopEffects(this);
    }
}
