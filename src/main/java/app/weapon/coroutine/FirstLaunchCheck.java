/*
 * Coroutine body that reads firstEnterRussianRoulette from the application held by AppHolder and
 * returns its negation as a Boolean. invoke hands that value straight to the caller.
 */
package app.weapon.coroutine;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import app.core.AppHolder;
import app.util.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FirstLaunchCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public FirstLaunchCheck(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // create ignores its receiver and always uses arity 2, since the body needs neither.
        return new FirstLaunchCheck(2, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((FirstLaunchCheck) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        WeaponApplication companion = AppHolder.getApplication();
        // Example: a stored true yields Boolean.FALSE and a stored false yields TRUE. The unboxing
        // assumes the delegate holds a non-null Boolean, and a null would throw
        // NullPointerException.
        return Boolean.valueOf(!((Boolean) companion.firstEnterRussianRoulette.getValue(companion, WeaponApplication.propertyDelegates[2])).booleanValue());
    }
}
