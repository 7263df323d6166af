/*
 * Coroutine body that sets the application's delegated isResetColor property to true; invoke runs
 * a fresh copy and returns Unit.
 */
package app.weapon.ui;

import kotlin.reflect.KProperty;
import app.core.AppHolder;
import app.util.CoroutineUtils;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetDefaultsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public ResetDefaultsCoroutine(int arity, Continuation completion) {
		super(arity, completion);
	}

	@Override
	public final Continuation create(Object value, Continuation<?> completion) {
		// create always rebuilds with arity 2, not the arity given to the constructor.
		ResetDefaultsCoroutine coroutine = new ResetDefaultsCoroutine(2, completion);
		return coroutine;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		((ResetDefaultsCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		CoroutineUtils.throwOnFailure($result);
		WeaponApplication application = AppHolder.currentApplication();
		// Kotlin property delegates take the owner, the property reference and the new value, so
		// the KProperty is read from the application's propertyDelegates table at index 96.
		KProperty property = WeaponApplication.propertyDelegates[96];
		Boolean value = Boolean.TRUE;
		// Boolean.TRUE is passed as the boxed value, so repeated runs leave the property true.
		application.isResetColor.setValue(application, property, value);
		return Unit.INSTANCE;
	}
}
