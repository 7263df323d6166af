/*
 * Resumption state for MainActivity.onDefaultResult. When resumed, it saves the incoming value
 * into result, sets the sign bit of label and calls onDefaultResult with itself, so that method
 * gets this same object back with label and result filled in.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityContinuation extends ContinuationImpl {

    public final MainActivity activity;
    public int label;
    public Object result;

    public MainActivityContinuation(MainActivity activity, ContinuationImpl completion) {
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
