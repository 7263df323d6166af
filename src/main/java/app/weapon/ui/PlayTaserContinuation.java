/*
 * Resume record for TaserGunEffect.runVibration. On each resume it calls runVibration again on the
 * owning effect, passing this record.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayTaserContinuation extends ContinuationImpl {
    /**
     * Holds the effect instance that runVibration stores before suspending, so it can be restored
     * after resuming.
     */
    public TaserGunEffect state;
    public Object result;
    public int labelBits;
    public final TaserGunEffect owner;

    public PlayTaserContinuation(TaserGunEffect taserGunEffect, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taserGunEffect;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.runVibration(this);
    }
}
