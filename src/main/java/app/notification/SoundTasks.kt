package app.notification

import kotlinx.coroutines.CoroutineScope

/** Loads the sample when it has no pool id yet (PlaySoundCoroutine waits on it). */
internal class LoadWaitTask(private val holder: SoundEffect) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.load()
    }
}

/** Runs after a sample started playing: the stream id is kept, nothing else is left to do. */
internal class PostPlayTask(private val sound: SoundEffect) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
