/*
 * A coroutine body that sets the captured WeaponController's progress back to 0 and completes at
 * once with Unit.
 */
package app.weapon.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetSoundState extends SuspendLambda implements Function2<Object, Object, Object> {
   public final WeaponController controller;

   public ResetSoundState(WeaponController controller, Continuation continuation) {
      super(2, continuation);
      this.controller = controller;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Passes the captured controller to the new instance, so every run resets the same
      // controller.
      return new ResetSoundState(this.controller, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResetSoundState)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons _COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed resume result, and in that case progress is not reset.
      app.util.CoroutineUtils.throwOnFailure(result);
      this.controller.setProgress(0);
      return Unit.INSTANCE;
   }
}
