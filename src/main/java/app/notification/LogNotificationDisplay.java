/*
 * Logs one analytics event for a notification display unless the application's never-request flag
 * is set. invoke builds a fresh arity-2 instance and runs invokeSuspend once with Unit, so nothing
 * carries over between calls.
 */
package app.notification;

import app.core.AppHolder;
import app.analytics.Analytics;
import app.util.CoroutineUtils;
import kotlin.reflect.KProperty;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LogNotificationDisplay extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public LogNotificationDisplay(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(
         Object value,
         Continuation completion
   ) {
      LogNotificationDisplay call = new LogNotificationDisplay(2, completion);
      return call;
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((LogNotificationDisplay) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);

      WeaponApplication application = AppHolder.getInstance();
      KProperty property = WeaponApplication.propertyDelegates[0];
      // SetBooleanSetting writes the same delegate slot, so storing true there suppresses this
      // event.
      if (!(Boolean) application.isNeverRequestNotification.getValue(application, property)) {
         // The parameter is "system," followed by the current WeaponBitmapLoader.counter; a
         // counter of 3 gives "system,3".
         Analytics.logEvent("notification_display", "system," + WeaponBitmapLoader.counter);
      }
      return Unit.INSTANCE;
   }
}
