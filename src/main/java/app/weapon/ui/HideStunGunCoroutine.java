/*
 * Coroutine body that makes the stun gun view in host.arcBinding fully transparent; invoke runs a
 * fresh copy immediately and always returns Unit.
 */
package app.weapon.ui;

import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HideStunGunCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final StunGunController host;

	public HideStunGunCoroutine(StunGunController host, Continuation completion) {
		super(2, completion);
		this.host = host;
	}

	@Override
	public final Continuation create(Object value, Continuation<?> completion) {
		// create discards its value argument and reuses the same host for the copy.
		HideStunGunCoroutine coroutine = new HideStunGunCoroutine(host, completion);
		return coroutine;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		((HideStunGunCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		CoroutineUtils.throwOnFailure($result);
		// setAlpha(0) only hides the view visually; it keeps its visibility state and layout space
		// and still receives touches.
		host.arcBinding.lvStunGun.setAlpha(0.0F);
		return Unit.INSTANCE;
	}
}
