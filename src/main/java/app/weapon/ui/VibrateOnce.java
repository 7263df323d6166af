/*
 * A coroutine body that starts a patterned vibration for a TaserGunEffect. It runs only when
 * vibration is enabled, the weapon reports isLightSaberCapable and a Vibrator exists. Unlike
 * VibrateIfEnabled, it does not check whether its scope is still active.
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

public final class VibrateOnce extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TaserGunEffect effect;

   public VibrateOnce(TaserGunEffect effect, Continuation continuation) {
      super(2, continuation);
      this.effect = effect;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new VibrateOnce(this.effect, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((VibrateOnce)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons _COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      kotlin.Lazy utilsState = VibrationSettings.lazyInstance;
      if (VibrationSettings.isEnabled()) {
         // The effect is used through its SpineGunController2 type, and the weapon, vibrator and
         // pattern holder all come from there.
         SpineGunController2 controller = this.effect;
         if (controller.weapon.isLightSaberCapable()) {
            Vibrator vibrator = controller.getVibrator();
            if (vibrator != null) {
               try {
                  // API 26 and later play patternEffect from the lazy VibrationPatterns. Below
                  // that, the timings are 10 ms wait and 2000 ms on, and repeat index 0 makes the
                  // platform loop them until the vibrator is cancelled.
                  if (Build.VERSION.SDK_INT >= 26) {
                     vibrator.vibrate(((VibrationPatterns) ((Lazy) controller.effectLazy).getValue()).patternEffect);
                  } else {
                     vibrator.vibrate(new long[]{10L, 2000L}, 0);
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
