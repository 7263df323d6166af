/*
 * Returns the stored count of notification-permission requests, boxed as an Integer, from a
 * one-shot coroutine body that never suspends. invoke builds a fresh arity-2 instance through
 * create and runs it once with Unit. IncrementCounter raises the same count.
 */
package app.notification;

import app.core.AppHolder;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReadIntSetting extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public ReadIntSetting(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(
         Object value,
         Continuation completion
   ) {
      return new ReadIntSetting(2, completion);
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((ReadIntSetting) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      // Reaches the application through AppHolder.getInstance() on each run rather than through a
      // stored reference.
      return AppHolder.getInstance().getRequestNotificationPermissionCounts2();
   }
}
