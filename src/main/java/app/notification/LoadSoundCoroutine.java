/*
 * Loads a sound effect's asset file into its pool and returns the resulting id as an Integer. A
 * positive id is cached in sound.loadedId, which each run checks first. invoke copies the same
 * SoundEffect into a fresh instance through create and runs invokeSuspend once with Unit.
 */
package app.notification;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import app.core.AppHolder;
import app.util.CoroutineUtils;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadSoundCoroutine extends SuspendLambda
      implements Function2<Object, Object, Object> {

   public final SoundEffect sound;

   public LoadSoundCoroutine(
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
      return new LoadSoundCoroutine(this.sound, completion);
   }

   @Override
   public final Object invoke(
         Object scope,
         Object completion
   ) {
      return ((LoadSoundCoroutine) this.create(
            scope, (Continuation) completion
      )).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         CoroutineUtils.throwOnFailure(result);
         SoundEffect sound = this.sound;
         int soundId = sound.loadedId;
         // Load the sound from the assets only once.
         if (soundId <= 0) {
            AssetManager assets = AppHolder.getInstance().getAssets();
            // A missing asset manager or descriptor yields -1 without writing loadedId, so a later
            // run tries the load again.
            if (assets != null) {
               AssetFileDescriptor descriptor = assets.openFd(sound.path);
               if (descriptor != null) {
                  try {
                     // Example: loadedId 0 and a load returning 5 stores 5 and returns 5; the next
                     // run sees 5 and returns it without opening the file.
                     soundId = sound.loadedId = sound.getPool().load(descriptor, 1);
                  } catch (Throwable e) {
                     // On failure the descriptor is closed with the error attached, and the same
                     // error is then thrown on.
                     try {
                        throw e;
                     } finally {
                        CloseableKt.closeFinally(descriptor, e);
                     }
                  }
                  CloseableKt.closeFinally(descriptor, null);
               } else {
                  soundId = -1;
               }
            } else {
               soundId = -1;
            }
         }
         return soundId;
      } catch (Throwable thrown) {
         // openFd can throw the checked IOException, which rethrow passes up unchanged without
         // wrapping.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Erasure makes the cast to T a no-op, so the original Throwable leaves as is; the return
      // type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
