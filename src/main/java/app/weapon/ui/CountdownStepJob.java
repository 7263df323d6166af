/*
 * Coroutine body that lowers the WeaponController's progress by one and returns the new value as a
 * boxed Integer, without ever suspending. create makes a fresh copy bound to the same controller,
 * and invoke builds one and runs it straight away, so each launch starts from a clean instance.
 */
package app.weapon.ui;

import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CountdownStepJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeaponController $this_with;

    public CountdownStepJob(WeaponController weaponController, Continuation continuation) {
        super(2, continuation);
        this.$this_with = weaponController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountdownStepJob(this.$this_with, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CountdownStepJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before the controller is
        // touched.
        CoroutineUtils.throwOnFailure(obj);
        WeaponController weaponController = this.$this_with;
        weaponController.setProgress(weaponController.getProgress() - 1);
        // Progress is read again after the write, so a controller at 5 reports 4.
        return new Integer(weaponController.getProgress());
    }
}
