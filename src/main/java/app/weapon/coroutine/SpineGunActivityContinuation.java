/*
 * Continuation object for SpineGunActivity.initSpineAsync, whose fields hold that call's saved
 * values across a suspension. Resuming it re-enters initSpineAsync with this same object.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpineGunActivityContinuation extends ContinuationImpl {
    public SpineGunActivity spineActivity;
    public Object result;
    public int state;
    public final SpineGunActivity activity;

    public SpineGunActivityContinuation(SpineGunActivity spineGunActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = spineGunActivity;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the top bit of state and keeps the low bits, so
        // for example 1 becomes 0x80000001, before this object is handed back.
        this.state |= Integer.MIN_VALUE;
        return SpineGunActivity.initSpineAsync(this.activity, null, this);
    }
}
