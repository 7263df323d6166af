/*
 * Coroutine body that cancels the LightSaberEffect's animator set if one exists, yielding Unit
 * when it cancelled something and null when the field was null.
 */
package app.weapon.ui;

import android.animation.AnimatorSet;

import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CancelAnimatorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final LightSaberEffect host;

	public CancelAnimatorCoroutine(LightSaberEffect host, Continuation completion) {
		super(2, completion);
		this.host = host;
	}

	@Override
	public final Continuation create(Object value, Continuation<?> completion) {
		// The value argument is not used, and every copy shares the same host.
		CancelAnimatorCoroutine coroutine = new CancelAnimatorCoroutine(host, completion);
		return coroutine;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Builds a fresh copy through create and runs its body at once, returning that body's Unit
		// or null, so a null result tells the caller no animator set was there.
		return ((CancelAnimatorCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		CoroutineUtils.throwOnFailure($result);
		// The field is read once into a local, so the null check and cancel() act on the same set.
		AnimatorSet set = host.animatorSet;
		Object outcome;
		if (set != null) {
			set.cancel();
			outcome = Unit.INSTANCE;
		} else {
			outcome = null;
		}

		return outcome;
	}
}
