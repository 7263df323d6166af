/*
 * Coroutine body that passes its stored RussianRouletteActivity to the static
 * RussianRouletteActivity.reset and then finishes with Unit. invoke goes through create, which
 * copies the same activity into a new instance bound to the given completion, and then runs
 * invokeSuspend once without suspending.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity;

import H5.Function2;
import a7.CoroutineScope;
import b.CoroutineUtils;
import s5.Unit;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

public final class RussianRouletteResetTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * Argument for reset. create hands it to every new instance, so all runs made from one task
     * act on the same activity.
     */
    public final RussianRouletteActivity activity;

    public RussianRouletteResetTask(RussianRouletteActivity activity, Continuation<? super RussianRouletteResetTask> completion) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new RussianRouletteResetTask(activity, (Continuation<? super RussianRouletteResetTask>) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((RussianRouletteResetTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        RussianRouletteActivity.reset(this.activity);
        return Unit.INSTANCE;
    }
}
