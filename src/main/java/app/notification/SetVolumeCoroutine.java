/*
 * Sets both the left and right volume of the effect's current stream to 1.0 through its pool, then
 * returns Unit. invoke copies the same SoundEffect into a fresh instance and runs invokeSuspend
 * once with Unit.
 */
package app.notification;

import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetVolumeCoroutine extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public final SoundEffect sound;

   public SetVolumeCoroutine(
         SoundEffect sound,
         Continuation completion
   ) {
      super(2, completion);
      this.sound = sound;
   }

   @Override
   public final Continuation create(
         Object value,
         Continuation completion
   ) {
      return new SetVolumeCoroutine(this.sound, completion);
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((SetVolumeCoroutine) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(result);
      SoundEffect sound = this.sound;
      // sound.streamId is read when this body runs, so the call affects whichever stream id the
      // effect holds at that moment.
      sound.getPool().setVolume(sound.streamId, 1.F, 1.F);
      return Unit.INSTANCE;
   }

}
