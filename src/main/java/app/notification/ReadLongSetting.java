/*
 * Returns the stored time of the last notification-permission request as a Long, from a one-shot
 * coroutine body. It reads the requestNotificationPermissionTime delegate at the same
 * propertyDelegates slot that StoreCurrentTime writes, so once that has run the value is
 * milliseconds since the epoch.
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

public final class ReadLongSetting extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public ReadLongSetting(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(
         Object value,
         Continuation completion
   ) {
      return new ReadLongSetting(2, completion);
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((ReadLongSetting) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      WeaponApplication application = AppHolder.getInstance();
      KProperty property = WeaponApplication.propertyDelegates[82];
      // Going through Number accepts whatever numeric box the delegate yields and widens it with
      // longValue.
      long time = ((Number) application.requestNotificationPermissionTime.getValue(application, property)).longValue();
      return time;
   }
}
