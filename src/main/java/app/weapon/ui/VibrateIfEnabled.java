/*
 * A coroutine body that gives one short vibration for a SpineGunController2. It vibrates only
 * while its scope is still active, VibrationSettings.isEnabled() is true, the weapon reports
 * isLightSaberCapable and a Vibrator exists. It never suspends and always returns Unit.
 */
package app.weapon.ui;

import android.os.Build;
import android.os.Vibrator;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import vibration.VibrationSettings;
import app.notification.VibrationPatterns;

public final class VibrateIfEnabled extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final SpineGunController2 controller;

   public VibrateIfEnabled(SpineGunController2 controller, Continuation continuation) {
      super(2, continuation);
      this.controller = controller;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      VibrateIfEnabled task = new VibrateIfEnabled(this.controller, completion);
      // Keeps the scope handed to create, so invokeSuspend can check it for cancellation. invoke
      // passes its CoroutineScope argument through here.
      task.scope = value;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((VibrateIfEnabled)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineScope coroutineScope = (CoroutineScope)this.scope;
      CoroutineSingletons _COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // A cancelled scope ends the body before any setting or vibrator is touched.
      if (!kotlinx.coroutines.CoroutineScopeKt.isActive(coroutineScope)) {
         return Unit.INSTANCE;
      } else {
         kotlin.Lazy utilsState = VibrationSettings.lazyInstance;
         if (VibrationSettings.isEnabled()) {
            SpineGunController2 gun = this.controller;
            if (gun.weapon.isLightSaberCapable()) {
               Vibrator vibrator = gun.getVibrator();
               if (vibrator != null) {
                  try {
                     // API 26 and later play the prebuilt singleEffect from the controller's lazy
                     // VibrationPatterns. Older versions vibrate for 40 ms.
                     if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(((VibrationPatterns) ((Lazy) gun.effectLazy).getValue()).singleEffect);
                     } else {
                        vibrator.vibrate(40L);
                     }
                  } catch (Throwable e) {
                     kotlin.ResultKt.createFailure(e);
                  }
               }
            }
         }

         return Unit.INSTANCE;
      }
   }
}
