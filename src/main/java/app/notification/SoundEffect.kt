package app.notification

import android.media.SoundPool
import app.common.ExecutorHolder
import app.coroutine.CoroutineDispatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wraps one asset path with its SoundPool id, its last stream id and a lazily built pool.
 */
class SoundEffect(@JvmField val path: String = "") {

    // Both ids start at -1. LoadSoundCoroutine treats values of zero or below as not loaded, and
    // release2 unloads only positive ids.
    @JvmField var loadedId = -1

    @JvmField val loaded = AtomicBoolean(false)

    @JvmField var streamId = -1

    // The pool is built on the first getPool(). NONE mode does no locking, so that first access
    // must not race.
    private val pool = lazy(LazyThreadSafetyMode.NONE, ExecutorHolder(9) as () -> SoundPool)

    /** Loads the sample into the pool (once) and returns its pool id, or -1 when the asset is missing. */
    suspend fun load() = CoroutineDispatch.withIO(LoadSoundCoroutine(this, null)) as Int

    // The volumes default to 1 for the left and right channel.
    suspend fun setVolumeSuspending(volumeLeft: Float = 1f, volumeRight: Float = 1f) {
        PlaySoundCoroutine(this, volumeLeft, volumeRight, 1, 0, 1.0f).play()
    }

    fun getPool(): SoundPool = pool.value

    fun release2() {
        // Only a positive id is unloaded and reset to -1. The pool is released after that in every
        // case.
        if (loadedId > 0) {
            getPool().unload(loadedId)
            loadedId = -1
        }
        getPool().release()
    }
}
