/*
 * Resumption state for SpineGunActivity.prepareLightSaber. When resumed, it stores the incoming
 * value in result, sets the sign bit of label and calls prepareLightSaber with itself, so that
 * method receives this object back with label and result.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpineGunSetupContinuation extends ContinuationImpl {

    public final SpineGunActivity activity;
    public int label;
    public Object result;

    public SpineGunSetupContinuation(SpineGunActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.activity.prepareLightSaber(this);
    }
}
