/*
 * Runs as a one-shot coroutine body returning Boolean true only when isUseMachineGun2() is false
 * and neither the machine gun notification-clicked flag nor the marked-before flag is set. invoke
 * makes a fresh instance through create that holds the same application and runs invokeSuspend on
 * it once with Unit. The body never suspends.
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

public final class CheckMachineGunFlags extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public final WeaponApplication application;

   public CheckMachineGunFlags(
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
      // Only the application and the new completion carry over; the value argument is dropped.
      return new CheckMachineGunFlags(application, completion);
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((CheckMachineGunFlags) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons empty = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      WeaponApplication app = application;
      boolean isTrue;
      if (!app.isUseMachineGun2()) {
         KProperty[] properties = WeaponApplication.propertyDelegates;
         boolean clicked = (Boolean) app.isMachineGunNotificationClicked.getValue(app, properties[75]);

         // The marked-before flag is consulted only after the clicked flag reads false; either
         // flag being true ends in false.
         if (!clicked) {
            clicked = (Boolean) app.isMachineGunMarkedBefore.getValue(app, properties[69]);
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
