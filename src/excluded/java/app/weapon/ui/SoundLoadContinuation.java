/*
 * Continuation state for EnergyCannonState.loadSound, which keeps a FrameAnimationConfig in L$0
 * between resumptions along with result and label.
 */
package app.weapon.ui;

import anim.FrameAnimationConfig;

public final class SoundLoadContinuation extends y5.c_2 {
    public FrameAnimationConfig L$0;
    public Object result;
    public int label;
    public final EnergyCannonState this$0;

    public SoundLoadContinuation(EnergyCannonState energyCannonState, y5.c_2 continuation) {
        super(continuation);
        this.this$0 = energyCannonState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the rest, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadSound(this);
    }
}
