package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Bomb;

import app.reflect.DensityUtil;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sends a change notice keyed "<bomb name>_DEFAULT_CHANGED". A bomb named X gives
 * "X_DEFAULT_CHANGED". invoke always returns Unit.
 */
public final class SaveDefaultChangedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final BombControlBase bomb;

	public SaveDefaultChangedCoroutine(BombControlBase bomb, Continuation completion) {
		super(2, completion);
		this.bomb = bomb;
	}

	@Override
	public final Continuation create(Object value, Continuation<?> completion) {
		SaveDefaultChangedCoroutine coroutine = new SaveDefaultChangedCoroutine(bomb, completion);
		return coroutine;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		((SaveDefaultChangedCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		CoroutineUtils.throwOnFailure($result);
		// The cast requires bomb.weapon to be a Bomb. Any other type throws ClassCastException.
		DensityUtil.notifyChanged(bomb.getContext(), ((Bomb) bomb.getWeapon()).getName() + "_DEFAULT_CHANGED");
		return Unit.INSTANCE;
	}
}
