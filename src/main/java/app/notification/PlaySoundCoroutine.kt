/*
 * Waits for the sound's load id, marks the sound loaded, plays it on its pool with the given
 * volumes, priority, loop and rate, stores the stream id, then awaits a follow-up task.
 */
package app.notification

import app.coroutine.CoroutineDispatch

internal class PlaySoundCoroutine(
  private val sound: SoundEffect,
  private val volumeLeft: Float,
  private val volumeRight: Float,
  private val priority: Int,
  private val loop: Int,
  private val rate: Float
) {
  suspend fun play() {
    val pool = sound.getPool()
    val loadedId = CoroutineDispatch.awaitBlock { SoundLoadWait(sound).awaitLoaded() }
    sound.loaded.set(true)
    sound.streamId = pool.play(loadedId, volumeLeft, volumeRight, priority, loop, rate)
    CoroutineDispatch.awaitBlock(PostPlayTask(sound))
  }
}
