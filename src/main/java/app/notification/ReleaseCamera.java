/*
 * Switches off the torch of the first listed camera, the counterpart of OpenCamera, and returns
 * Unit. The CameraManager is taken from the holder's lazyParams Lazy, which is resolved the first
 * time it is read. invoke runs a fresh copy that holds the same holder.
 */
package app.notification;

import android.hardware.camera2.CameraManager;

import app.util.CoroutineUtils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReleaseCamera extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public final FlashlightController holder;

   public ReleaseCamera(
         FlashlightController holder,
         Continuation completion
   ) {
      super(2, completion);
      this.holder = holder;
   }

   @Override
   public final Continuation create(
         Object scope,
         Continuation completion
   ) {
      return new ReleaseCamera(holder, completion);
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((ReleaseCamera) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      CameraManager manager = (CameraManager) ((Lazy) holder.lazyParams).getValue();
      // With no manager there is nothing to turn off, and the body just returns Unit.
      if (manager != null) {
         // An empty camera id list or an access error is printed rather than thrown.
         try {
            manager.setTorchMode(manager.getCameraIdList()[0], false);
         } catch (Throwable error) {
            error.printStackTrace();
         }
      }
      return Unit.INSTANCE;
   }
}
