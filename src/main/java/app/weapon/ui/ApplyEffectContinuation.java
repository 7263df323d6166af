package app.weapon.ui;

import android.view.MotionEvent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume record for handleTouch; the resumed call gets back the touch event kept here.
 */
public final class ApplyEffectContinuation extends ContinuationImpl {
    public SpineGunController2 state;
    public MotionEvent event;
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
        return SpineGunController2.handleTouch(this.owner, this.event, this);
    }
}
