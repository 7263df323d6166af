/*
 * Releases the host's SoundPool, freeing its loaded sounds and streams, and returns Unit.
 */
package app.notification;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReleasePlayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SoundPoolHost player;

   public ReleasePlayerCoroutine(SoundPoolHost player, Continuation continuation) {
      super(2, continuation);
      this.player = player;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      // The scope argument is not kept.
      return new ReleasePlayerCoroutine(this.player, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ReleasePlayerCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // A released SoundPool cannot be used again, so the load, play, pause, stop and unload
      // bodies must run before this one on the same pool.
      this.player.soundPool().release();
      return Unit.INSTANCE;
   }
}
