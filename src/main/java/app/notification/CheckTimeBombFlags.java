/*
 * Returns Boolean true from a one-shot coroutine body only when isUseTimeBomb2() is false and the
 * time bomb notification-clicked and marked-before flags are both unset. invoke builds a fresh
 * instance via create holding the same application and runs invokeSuspend on it once with Unit.
 * Nothing suspends.
 */
package app.notification;

import app.util.CoroutineUtils;
import kotlin.reflect.KProperty;
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CheckTimeBombFlags extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public final WeaponApplication application;

   public CheckTimeBombFlags(
         WeaponApplication application,
         Continuation completion
   ) {
      super(2, completion);
      this.application = application;
   }

   @Override
   public final Continuation create(
         Object value,
         Continuation completion
   ) {
      // The value argument is ignored; the same application and the new completion go to the copy.
      return new CheckTimeBombFlags(application, completion);
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((CheckTimeBombFlags) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      WeaponApplication app = application;
      boolean isTrue;
      // A true result needs all three reads to be false; the marked-before flag is skipped once
      // the clicked flag is true.
      if (!app.isUseTimeBomb2()) {
         KProperty[] properties = WeaponApplication.propertyDelegates;
         boolean clicked = (Boolean) app.isTimeBombNotificationClickedDelegate.getValue(app, properties[77]);
         if (!clicked) {
            clicked = (Boolean) app.isTimeBombMarkedBefore.getValue(app, properties[71]);
            if (!clicked) {
               isTrue = true;
               return isTrue;
            }
         }
      }
      isTrue = false;
      return isTrue;
   }
}
