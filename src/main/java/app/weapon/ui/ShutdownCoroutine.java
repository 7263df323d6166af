/*
 * Coroutine body that switches the application's useMachineGun flag on; invoke runs a fresh copy
 * immediately and returns Unit.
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

public final class ShutdownCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public ShutdownCoroutine(int arity, Continuation completion) {
		super(arity, completion);
	}

	@Override
	public final Continuation create(Object value, Continuation<?> completion) {
		// create fixes the arity at 2, whatever the constructor argument was.
		ShutdownCoroutine coroutine = new ShutdownCoroutine(2, completion);
		return coroutine;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		((ShutdownCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		CoroutineUtils.throwOnFailure($result);
		// Once this runs, IsNotReadyCoroutine yields false because it returns the negation of this
		// flag, and running it again leaves the flag true.
		AppHolder.currentApplication().setUseMachineGun(true);
		return Unit.INSTANCE;
	}
}
