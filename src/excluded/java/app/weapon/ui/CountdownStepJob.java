package app.weapon.ui;

import a7.CoroutineScope;
import b.a_2;
import H5.Function2;
import s5.Unit;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

/**
 * Coroutine body that lowers the controller's progress by one and returns the value read back
 * afterwards.
 */
public final class CountdownStepJob extends SuspendLambda implements Function2 {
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
        a_2.P(obj);
        WeaponController weaponController = this.$this_with;
        // This job applies no floor of its own: a progress of 5 becomes 4 and 4 is returned, while
        // 0 would be passed on as -1.
        weaponController.setProgress(weaponController.progress - 1);
        return new Integer(weaponController.progress);
    }
}
