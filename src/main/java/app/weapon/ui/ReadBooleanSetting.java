/*
 * A coroutine body that reads the application's firstEnterRussianRoulette delegated setting and
 * returns it as the coroutine's result, without suspending.
 */
package app.weapon.ui;

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication;

import app.core.AppHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.reflect.KProperty;

public final class ReadBooleanSetting extends SuspendLambda implements Function2<Object, Object, Object> {
   public ReadBooleanSetting(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // create ignores its value argument because nothing is captured. Each invoke runs a fresh
      // instance.
      return new ReadBooleanSetting(2, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ReadBooleanSetting)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons _COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed resume result before the setting is read.
      app.util.CoroutineUtils.throwOnFailure(result);
      WeaponApplication application = AppHolder.currentApplication();
      KProperty property = WeaponApplication.propertyDelegates[2];
      // The delegate is read with the KProperty at index 2 of propertyDelegates. The cast throws
      // ClassCastException if the stored value is not a Boolean, and a null passes through to the
      // result.
      Boolean value = (Boolean) application.firstEnterRussianRoulette.getValue(application, property);
      return value;
   }
}
