/*
 * Records the current wall-clock time in milliseconds as the application's notification-permission
 * request time and returns Unit. invoke builds a fresh arity-2 instance through create and runs
 * invokeSuspend once with Unit. ReadLongSetting reads the same delegate slot back.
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

public final class StoreCurrentTime extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public StoreCurrentTime(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(
         Object value,
         Continuation completion
   ) {
      StoreCurrentTime call = new StoreCurrentTime(2, completion);
      return call;
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((StoreCurrentTime) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      WeaponApplication application = AppHolder.getInstance();
      // Each run overwrites the previous stored time, so only the latest request time is kept.
      long currentTimeMillis = System.currentTimeMillis();
      KProperty property = WeaponApplication.propertyDelegates[82];
      application.requestNotificationPermissionTime.setValue(
            application, property, currentTimeMillis
      );
      return Unit.INSTANCE;
   }
}
