/*
 * Returns a sound's load id, first awaiting a load task while the id is still negative.
 */
package app.notification

import app.coroutine.CoroutineDispatch

internal class SoundLoadWait(
  private val holder: SoundEffect
) {
  suspend fun awaitLoaded(): Int {
    if (holder.loadedId < 0) {
      CoroutineDispatch.awaitBlock(LoadWaitTask(holder))
    }
    return holder.loadedId
  }
}
