package app.weapon.ui;

import a7.CoroutineScope;
import b.a_2;
import H5.Function2;
import s5.Unit;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Coroutine body that releases the controller's helper.
 */
public final class ReleaseTimerJob extends SuspendLambda implements Function2 {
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
        a_2.P(obj);
        // The helper is looked up when the job runs, so the one current at that moment is
        // released, not one captured at creation.
        this.this$0.getHelper().release();
        return Unit.INSTANCE;
    }
}
