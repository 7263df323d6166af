/*
 * Resume record for TaserGunEffect.onWeaponChanged. It keeps a SpineStateController across
 * suspension, and on each resume it calls onWeaponChanged again on the owner.
 */
package app.weapon.ui;

import app.media.SpineStateController;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleContinuation extends ContinuationImpl {
    public SpineStateController animationState;
    public Object result;
    public int labelBits;
    public final TaserGunEffect owner;

    public ScheduleContinuation(TaserGunEffect taserGunEffect, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taserGunEffect;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.labelBits |= Integer.MIN_VALUE;
        // Both arguments are null on resume, so the resumed call has to get its state from this
        // record instead.
        return this.owner.onWeaponChanged(null, null, this);
    }
}
