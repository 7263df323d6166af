/*
 * A coroutine body that sets the application's isUseAnyWeapon delegated property to true and
 * finishes at once without suspending.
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

public final class ClearVibrationFlag extends SuspendLambda implements Function2<Object, Object, Object> {
   public ClearVibrationFlag(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // create ignores its value argument because the body captures nothing. invoke builds a fresh
      // instance on each call and runs it with Unit.
      return new ClearVibrationFlag(2, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ClearVibrationFlag)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons _COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed resume result before any setting is written, so a failure leaves the
      // property unchanged.
      kotlin.ResultKt.throwOnFailure(result);
      WeaponApplication application = AppHolder.currentApplication();
      // The delegate's setValue needs the owner and a KProperty. Index 3 of propertyDelegates is
      // the one passed here with isUseAnyWeapon.
      kotlin.reflect.KProperty property = WeaponApplication.propertyDelegates[3];
      Boolean value = Boolean.TRUE;
      application.isUseAnyWeapon.setValue(application, property, value);
      return Unit.INSTANCE;
   }
}
