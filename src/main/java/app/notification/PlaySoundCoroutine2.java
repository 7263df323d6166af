/*
 * Starts a loaded sound on the host's SoundPool at full left and right volume and normal rate,
 * with the given priority and loop count, and returns the stream id. A null or negative sound id
 * gives -1 without calling play.
 */
package app.notification;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PlaySoundCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int loop;
   public final SoundPoolHost player;
   public final int priority;
   public final Integer soundId;

   public PlaySoundCoroutine2(Integer soundId, SoundPoolHost player, int priority, int loop, Continuation continuation) {
      super(2, continuation);
      this.soundId = soundId;
      this.player = player;
      this.priority = priority;
      this.loop = loop;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      return new PlaySoundCoroutine2(this.soundId, this.player, this.priority, this.loop, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((PlaySoundCoroutine2)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Integer soundId = this.soundId;
      // Stream id of the started sound, -1 when nothing was played.
      Object streamId = -1;
      if (soundId != null) {
         // Example: soundId -1, the value LoadSoundCoroutine2 returns on failure, lands here and
         // yields -1.
         if (soundId < 0) {
            streamId = -1;
         } else {
            // SoundPool.play returns 0 when it cannot start, so callers can see 0 as well as -1;
            // loop -1 repeats until stopped and 0 plays once.
            streamId = this.player.soundPool().play(soundId.intValue(), 1.0F, 1.0F, this.priority, this.loop, 1.0F);
         }
      }

      return streamId;
   }
}
