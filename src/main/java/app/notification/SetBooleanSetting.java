/*
 * Stores the given value in the application's isNeverRequestNotification setting and returns Unit.
 * invoke copies the value into a fresh instance through create and runs invokeSuspend once with
 * Unit. LogNotificationDisplay reads this setting and skips its event while it is true.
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

public final class SetBooleanSetting extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public final boolean value;

   public SetBooleanSetting(
         boolean value,
         Continuation completion
   ) {
      super(2, completion);
      this.value = value;
   }

   @Override
   public final Continuation create(
         Object value,
         Continuation completion
   ) {
      // The parameter named value here is the scope and is ignored; this.value is the stored
      // boolean.
      return new SetBooleanSetting(this.value, completion);
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((SetBooleanSetting) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      WeaponApplication application = AppHolder.getInstance();
      // Slot 0 is the same one LogNotificationDisplay passes when it reads the flag.
      KProperty property = WeaponApplication.propertyDelegates[0];
      application.isNeverRequestNotification.setValue(
            application, property, (Boolean) this.value
      );
      return Unit.INSTANCE;
   }
}
