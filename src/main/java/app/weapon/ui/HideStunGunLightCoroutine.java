/*
 * Coroutine body that sets the stun gun light view's alpha to zero, working on an
 * ActivityWeaponBinding passed in directly rather than reached through a controller.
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

public final class HideStunGunLightCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ActivityWeaponBinding binding;

	public HideStunGunLightCoroutine(ActivityWeaponBinding binding, Continuation completion) {
		super(2, completion);
		this.binding = binding;
	}

	@Override
	public final Continuation create(Object value, Continuation<?> completion) {
		// Each copy made by create keeps the same binding, and the value argument is ignored.
		HideStunGunLightCoroutine coroutine = new HideStunGunLightCoroutine(binding, completion);
		return coroutine;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		((HideStunGunLightCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
		// Unit is returned whatever the body yields, so callers get no result from the work.
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		CoroutineUtils.throwOnFailure($result);
		// Alpha 0 hides the view visually while leaving its visibility flag and layout in place.
		binding.lvStunGunLight.setAlpha(0.0F);
		return Unit.INSTANCE;
	}
}
