/*
 * Pauses one playing stream on the controller's SoundPool and returns Unit. A null or negative
 * stream id, such as the -1 that PlaySoundCoroutine2 returns when nothing played, is skipped
 * without touching the pool.
 */
package app.notification;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.weapon.ui.OtherTimeBombController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PauseStreamCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OtherTimeBombController player;
   public final Integer streamId;

   public PauseStreamCoroutine(Integer streamId, OtherTimeBombController player, Continuation continuation) {
      super(2, continuation);
      this.streamId = streamId;
      this.player = player;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      // The scope argument is dropped; this body never reads it.
      return new PauseStreamCoroutine(this.streamId, this.player, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((PauseStreamCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Unit unit = Unit.INSTANCE;
      Integer streamId = this.streamId;
      // The null test must come first: unboxing a null streamId in the comparison would throw
      // NullPointerException.
      if (streamId != null && streamId >= 0) {
         this.player.soundPool().pause(streamId);
      }

      return unit;
   }
}
