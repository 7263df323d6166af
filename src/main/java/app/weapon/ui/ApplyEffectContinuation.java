package app.weapon.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume record for handleTouch; the resumed call passes null as its second argument, so it relies
 * on this state.
 */
public final class ApplyEffectContinuation extends ContinuationImpl {
    public SpineGunController2 state;
    public Object result;
    public int labelBits;
    public final SpineGunController2 owner;

    public ApplyEffectContinuation(SpineGunController2 spineGunController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = spineGunController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.labelBits |= Integer.MIN_VALUE;
        return SpineGunController2.handleTouch(this.owner, null, this);
    }
}
