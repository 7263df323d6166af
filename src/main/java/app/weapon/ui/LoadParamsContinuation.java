/*
 * Resume record for LightSaberEffect.checkAndCharge. It keeps only the resumed value and the label
 * bits, and on each resume it calls checkAndCharge again on the owning effect with this record.
 */
package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadParamsContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    /**
     * This is the effect that created the record; every resume calls back into it.
     */
    public final LightSaberEffect owner;

    public LoadParamsContinuation(LightSaberEffect lightSaberEffect, ContinuationImpl continuation) {
        super(continuation);
        this.owner = lightSaberEffect;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.checkAndCharge(this);
    }
}
