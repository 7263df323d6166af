package app.notification;

import android.media.SoundPool;

import H5.Function2;
import a7.CoroutineScope;
import app.weapon.ui.WeaponController;
import b.ResultKt;
import s5.Unit;
import w5.Continuation;
import y5.SuspendLambda;

public final class UnloadSoundCoroutine extends SuspendLambda implements Function2 {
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
      if (soundId < 0) {
         return unit;
      } else {
         SoundPool pool = this.host.soundPool();
         pool.unload(soundId);
         return unit;
      }
   }
}
