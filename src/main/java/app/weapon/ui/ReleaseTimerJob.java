/*
 * Coroutine body that disposes of the WeaponController's helper and returns Unit, without
 * suspending. create binds each run to the same controller, and invoke builds a fresh instance and
 * runs it at once.
 */
package app.weapon.ui;

import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReleaseTimerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeaponController this$0;

    public ReleaseTimerJob(WeaponController weaponController, Continuation continuation) {
        super(2, continuation);
        this.this$0 = weaponController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReleaseTimerJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReleaseTimerJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered on resumption is rethrown here, so dispose is not called in that
        // case.
        CoroutineUtils.throwOnFailure(obj);
        // getHelper is called at the moment the job runs, so whichever helper the controller holds
        // then is the one disposed.
        this.this$0.getHelper().dispose();
        return Unit.INSTANCE;
    }
}
