/*
 * Coroutine body that hides the open-taser image in the given binding by making it fully
 * transparent; invoke runs it immediately on a fresh copy and returns Unit.
 */
package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;

import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HideTaserCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ActivityWeaponBinding binding;

	public HideTaserCoroutine(ActivityWeaponBinding binding, Continuation completion) {
		super(2, completion);
		this.binding = binding;
	}

	@Override
	public final Continuation create(Object value, Continuation<?> completion) {
		// Each copy from create keeps the same binding, and the value argument is ignored.
		HideTaserCoroutine coroutine = new HideTaserCoroutine(binding, completion);
		return coroutine;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		((HideTaserCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		CoroutineUtils.throwOnFailure($result);
		// Zero alpha changes only how the view is drawn; the view keeps its place in the layout
		// and its visibility flag.
		binding.ivOpenTaser.setAlpha(0.0F);
		return Unit.INSTANCE;
	}
}
