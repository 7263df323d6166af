/*
 * A coroutine body that makes the taser-open image in the weapon layout fully opaque, then
 * completes without suspending.
 */
package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityWeaponBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TaserFadeIn extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ActivityWeaponBinding binding;

   public TaserFadeIn(ActivityWeaponBinding binding, Continuation continuation) {
      super(2, continuation);
      this.binding = binding;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Gives the new instance the captured binding, so every run changes the same view.
      return new TaserFadeIn(this.binding, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((TaserFadeIn)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons _COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      app.util.CoroutineUtils.throwOnFailure(result);
      // Alpha is set to 1.0, full opacity, in a single step. This code has no gradual change.
      this.binding.ivOpenTaser.setAlpha(1.0F);
      return Unit.INSTANCE;
   }
}
