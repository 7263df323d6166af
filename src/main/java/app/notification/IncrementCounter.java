/*
 * Raises the stored count of notification-permission requests by one and returns the count as read
 * back afterwards. invoke creates a fresh arity-2 instance through create and runs invokeSuspend
 * once with Unit, dropping the scope argument.
 */
package app.notification;

import app.core.AppHolder;
import app.util.CoroutineUtils;
import kotlin.reflect.KProperty;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IncrementCounter extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public IncrementCounter(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(
         Object value,
         Continuation completion
   ) {
      return new IncrementCounter(2, completion);
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((IncrementCounter) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);

      WeaponApplication application = AppHolder.getInstance();
      // Example: a stored 3 is written back as 4; at Integer.MAX_VALUE the addition wraps to
      // Integer.MIN_VALUE.
      int count = application.getRequestNotificationPermissionCounts2() + 1;
      KProperty property = WeaponApplication.propertyDelegates[81];
      application.requestNotificationPermissionCounts.setValue(application, property, count);

      // Returns the getter's value after the write rather than the local count, boxed as an
      // Integer.
      return AppHolder.getInstance().getRequestNotificationPermissionCounts2();
   }
}
