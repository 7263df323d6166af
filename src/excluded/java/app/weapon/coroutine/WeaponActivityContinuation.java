/*
 * Resumption state for a suspending WeaponActivity.prepare call. When resumed, it stores the
 * incoming value in result, sets the sign bit of label and calls prepare again with itself, so
 * prepare receives this same object with label and result filled in.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.WeaponActivity;

import y5.ContinuationImpl;

public final class WeaponActivityContinuation extends ContinuationImpl {

    public WeaponActivity activity;
    public final WeaponActivity activity2;
    public int label;
    public Object result;

    public WeaponActivityContinuation(WeaponActivity activity, ContinuationImpl completion) {
        super(completion);
        activity2 = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return WeaponActivity.prepare(this.activity2, this);
    }
}
