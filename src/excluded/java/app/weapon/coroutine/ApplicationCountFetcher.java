/*
 * Coroutine body that reads the count from the application instance that AppHolder returns and
 * hands it back boxed as an Integer. The coroutine machinery calls invoke, which builds a fresh
 * instance through create and runs invokeSuspend once with Unit. The body has no suspension point,
 * so the count is returned directly instead of the suspended marker.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import A3.AppHolder;
import H5.Function2;
import a7.CoroutineScope;
import b.CoroutineUtils;
import s5.Unit;
import w5.Continuation;
import x5.CoroutineSingletons;
import y5.SuspendLambda;

public final class ApplicationCountFetcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Integer>, Object> {

    public ApplicationCountFetcher(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // The scope argument is dropped and the arity is fixed at 2, so each run starts from an
        // instance that holds only its completion.
        return new ApplicationCountFetcher(2, (Continuation<? super ApplicationCountFetcher>) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Integer> continuation) {
        return ((ApplicationCountFetcher) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        // null check left by the inlined companion accessor
        WeaponApplication.Companion.getClass();
        int count = AppHolder.getApplication().getCount();
        return new Integer(count);
    }
}
