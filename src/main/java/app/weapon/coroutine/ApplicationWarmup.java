/*
 * Coroutine body whose only effect is the companion access followed by a call to
 * AppHolder.getApplication, whose result it discards before returning Unit. Any work this causes
 * happens inside getApplication, on whatever dispatcher launches the body. invoke builds a fresh
 * instance with create and runs invokeSuspend once without suspending.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.core.AppHolder;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ApplicationWarmup extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public ApplicationWarmup(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new ApplicationWarmup(2, (Continuation<? super ApplicationWarmup>) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ApplicationWarmup) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // null check left by the inlined companion accessor
        WeaponApplication.Companion.getClass();
        // This call is the only thing that gives the body an effect. The application it returns is
        // not kept.
        AppHolder.getApplication();
        return Unit.INSTANCE;
    }
}
