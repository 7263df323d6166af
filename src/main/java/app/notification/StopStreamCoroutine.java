/*
 * Stops one stream on the host's SoundPool and returns Unit; a null or negative id, like the -1
 * from PlaySoundCoroutine2, leaves the pool untouched. Unlike a paused one, a stopped SoundPool
 * stream cannot be resumed.
 */
package app.notification;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StopStreamCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SoundPoolHost player;
   public final Integer streamId;

   public StopStreamCoroutine(Integer streamId, SoundPoolHost player, Continuation continuation) {
      super(2, continuation);
      this.streamId = streamId;
      this.player = player;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      // The scope argument is not kept.
      return new StopStreamCoroutine(this.streamId, this.player, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((StopStreamCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Unit unit = Unit.INSTANCE;
      Integer streamId = this.streamId;
      // Checking null before the comparison keeps the unboxing from throwing NullPointerException.
      if (streamId != null && streamId >= 0) {
         this.player.soundPool().stop(streamId);
      }

      return unit;
   }
}
