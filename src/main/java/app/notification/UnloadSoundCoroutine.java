/*
 * Unloads one sound from the controller's SoundPool and returns Unit; negative ids, such as the -1
 * LoadSoundCoroutine2 returns on failure, are skipped.
 */
package app.notification;

import android.media.SoundPool;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.weapon.ui.WeaponController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UnloadSoundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final WeaponController host;
   public final Integer soundId;

   public UnloadSoundCoroutine(Integer soundId, WeaponController host, Continuation continuation) {
      super(2, continuation);
      this.soundId = soundId;
      this.host = host;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      return new UnloadSoundCoroutine(this.soundId, this.host, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((UnloadSoundCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Unit unit = Unit.INSTANCE;
      Integer soundId = this.soundId;
      // soundId must be non-null: it is unboxed for this comparison with no null test, so null
      // throws NullPointerException.
      if (soundId < 0) {
         return unit;
      } else {
         SoundPool pool = this.host.soundPool();
         // After unload the id no longer refers to a sample, so playing it afterwards starts
         // nothing.
         pool.unload(soundId);
         return unit;
      }
   }
}
