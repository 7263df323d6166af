package app.notification;

import android.media.SoundPool;

import camera.ExecutorHolder;
import dispatch.CoroutineDispatch;
import app.reflect.DensityUtil;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one asset path with its SoundPool id, its last stream id and a lazily built pool.
 */
public final class SoundEffect {

   public final String path;

   public int loadedId;

   public final AtomicBoolean loaded;

   public int streamId;

   public final Object pool;

   public SoundEffect(String path) {
      this.path = path;
      // Both ids start at -1. LoadSoundCoroutine treats values of zero or below as not loaded, and
      // release2 unloads only positive ids.
      loadedId = -1;
      loaded = new AtomicBoolean(false);
      streamId = -1;
      ExecutorHolder holder = new ExecutorHolder(9);
      // The pool is built on the first getPool(). NONE mode does no locking, so that first access
      // must not race.
      pool = DensityUtil.lazy(LazyThreadSafetyMode.NONE, holder);
   }

   // Bits of mask select the default volume of 1 for the left and right channel.
   public static Object setVolumeSuspending$default(
         SoundEffect effect,
         float volumeLeft,
         float volumeRight,
         SuspendLambda continuation,
         int mask
   ) {
      // The mask picks which arguments are replaced by 1. For example, mask 3 sets both to 1, and
      // mask 2 keeps volumeLeft and sets volumeRight to 1.
      if ((mask & 1) != 0) {
         volumeLeft = 1.f;
      }

      if ((mask & 2) != 0) {
         volumeRight = 1.f;
      }

      Object outcome = CoroutineDispatch.withContext(
            new PlaySoundCoroutine(effect, volumeLeft, volumeRight, 1, 0, 1.0F, null),
            continuation
      );
      // The suspended marker is passed through so the caller suspends; any other outcome becomes
      // Unit.
      if (outcome ==
            CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      } else {
         Unit unit = Unit.INSTANCE;
         return unit;
      }
   }

   public SoundPool getPool() {
      return (SoundPool) ((Lazy) pool).getValue();
   }

   public void release2() {
      // Only a positive id is unloaded and reset to -1. The pool is released after that in every
      // case.
      if (loadedId > 0) {
         SoundPool soundPool = getPool();
         soundPool.unload(loadedId);
         loadedId = -1;
      }
      SoundPool soundPool = getPool();
      soundPool.release();
   }

}
