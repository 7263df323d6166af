/*
 * Resumption state for RussianRouletteActivity.onDefaultResult. When resumed, it stores the
 * incoming value in result, sets the sign bit of label and calls onDefaultResult with itself, so
 * that method receives this same object back with label and result set.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RussianRouletteContinuation extends ContinuationImpl {

    public final RussianRouletteActivity activity;
    public int label;
    public Object result;

    public RussianRouletteContinuation(RussianRouletteActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.activity.onDefaultResult(this);
    }
}
