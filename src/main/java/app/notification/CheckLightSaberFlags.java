/*
 * Runs as a one-shot coroutine body that yields Boolean true only when isUseLightSaber2() is false
 * and the application's notification-clicked and marked-before flags are both false. Each call to
 * invoke builds a fresh instance via create that carries over the same application, then runs
 * invokeSuspend once with Unit. Nothing in the body suspends.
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

public final class CheckLightSaberFlags extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public final WeaponApplication application;

   public CheckLightSaberFlags(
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
      // The value argument is ignored, so only the stored application and the new completion reach
      // the copy.
      return new CheckLightSaberFlags(application, completion);
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((CheckLightSaberFlags) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      WeaponApplication app = application;
      boolean isTrue;
      // Any true flag gives false, and the marked-before flag is read only when the clicked flag
      // is false.
      if (!app.isUseLightSaber2()) {
         KProperty[] properties = WeaponApplication.propertyDelegates;
         boolean clicked = (Boolean) app.isLightSaberNotificationClickedDelegate.getValue(app, properties[78]);
         if (!clicked) {
            clicked = (Boolean) app.isLightSaberMarkedBefore.getValue(app, properties[72]);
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
