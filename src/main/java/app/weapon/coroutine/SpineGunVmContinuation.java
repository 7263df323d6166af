/*
 * Holds the suspension state for SpineGunVM.loadSpineMap; on resume it stores the result and calls
 * loadSpineMap again with null for its first two parameters and itself as the continuation, so
 * label can select the step to continue from.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunVM;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpineGunVmContinuation extends ContinuationImpl {
    public final SpineGunVM vm;
    public int label;
    public Object result;

    public SpineGunVmContinuation(SpineGunVM spineGunVM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.vm = spineGunVM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.vm.loadSpineMap(null, null, this);
    }
}
