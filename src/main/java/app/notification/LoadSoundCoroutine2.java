/*
 * Loads one sound from the app's assets into the host's SoundPool and returns the new sound id, or
 * -1 when anything throws. The path is opened as an AssetFileDescriptor, passed to SoundPool.load
 * with priority 1, and then closed. The id comes back as soon as load returns, which in SoundPool
 * can be before the sample is ready to play.
 */
package app.notification;

import android.content.res.AssetFileDescriptor;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.core.AppHolder;

public final class LoadSoundCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final String assetPath;
   public final SoundPoolHost player;

   public LoadSoundCoroutine2(String assetPath, SoundPoolHost player, Continuation continuation) {
      super(2, continuation);
      this.assetPath = assetPath;
      this.player = player;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      LoadSoundCoroutine2 loadSoundCoroutine = new LoadSoundCoroutine2(assetPath, player, continuation);
      loadSoundCoroutine.scope = scope;
      return loadSoundCoroutine;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((LoadSoundCoroutine2) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      String assetPath = this.assetPath;
      SoundPoolHost player = this.player;
      // Loads the asset into the pool; any failure yields -1.
      Object outcome;
      try {
         AssetFileDescriptor descriptor = AppHolder.getApplication().getAssets().openFd(assetPath);
         int soundId;
         try {
            soundId = player.soundPool().load(descriptor, 1);
         } catch (Throwable e) {
            // closeFinally with a cause closes the descriptor and attaches any close error to e as
            // suppressed, so the load error is the one rethrown.
            CloseableKt.closeFinally(descriptor, e);
            throw e;
         }
         CloseableKt.closeFinally(descriptor, null);
         outcome = Integer.valueOf(soundId);
      } catch (Throwable e) {
         outcome = ResultKt.createFailure(e);
      }

      // Example: a missing asset makes openFd throw, outcome becomes a Failure, soundId is null
      // and -1 is returned; a load returning 3 returns 3.
      Integer soundId = (Integer) (outcome instanceof Failure ? null : outcome);
      return soundId != null ? soundId.intValue() : -1;
   }
}
