/*
 * Coroutine body that reports the inverse of the application's useMachineGun flag, yielding true
 * while that flag is false.
 */
package app.weapon.ui;

import app.core.AppHolder;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class IsNotReadyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public IsNotReadyCoroutine(int arity, Continuation completion) {
		super(arity, completion);
	}

	@Override
	public final Continuation create(Object value, Continuation<?> completion) {
		// create always passes arity 2, whatever arity the first instance was built with.
		IsNotReadyCoroutine coroutine = new IsNotReadyCoroutine(2, completion);
		return coroutine;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// invoke hands back the body's Boolean result rather than Unit.
		return ((IsNotReadyCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		CoroutineUtils.throwOnFailure($result);
		// For example, getUseMachineGun() false gives true; after ShutdownCoroutine sets the flag,
		// this yields false.
		return !AppHolder.currentApplication().getUseMachineGun();
	}
}
