/*
 * Yields Boolean true from a one-shot coroutine body only if isUseRussianRoulette2() is false and
 * both the Russian roulette notification-clicked and marked-before flags are false. invoke asks
 * create for a fresh instance holding the same application and runs its invokeSuspend once with
 * Unit, and the body returns without suspending.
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

public final class CheckRussianRouletteFlags extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public final WeaponApplication application;

   public CheckRussianRouletteFlags(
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
      // The value argument plays no part; the copy gets the stored application and the given
      // completion.
      return new CheckRussianRouletteFlags(application, completion);
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((CheckRussianRouletteFlags) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      WeaponApplication app = application;
      boolean isTrue;
      // With the mode on, or with either flag true, the result is false; the second flag is read
      // only when the first is false.
      if (!app.isUseRussianRoulette2()) {
         KProperty[] properties = WeaponApplication.propertyDelegates;
         boolean clicked = (Boolean) app.isRussianRouletteNotificationClicked.getValue(app, properties[76]);
         if (!clicked) {
            clicked = (Boolean) app.isRussianRouletteMarkedBefore.getValue(app, properties[70]);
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
