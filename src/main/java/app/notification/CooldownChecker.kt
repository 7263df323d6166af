package app.notification

import app.coroutine.CoroutineDispatch

internal object CooldownChecker {
  /**
   * Indexed by prompt count: count 0 waits 12 h, 1 waits 24 h, 2 waits 48 h.
   */
  private val cooldownMillis: List<Long> = listOf(12 * 3600_000L, 24 * 3600_000L, 48 * 3600_000L)

  // Allowed again once the cooldown for the current count has passed; never from a count of three on.
  suspend fun checkCooldown(): Boolean {
    val count = CoroutineDispatch.awaitBlock(ReadIntSetting(2, null)) as Int
    val lastTime = CoroutineDispatch.awaitBlock(ReadLongSetting(2, null)) as Long
    // Also keeps the index below within the three-entry list.
    if (count >= 3) return false
    val elapsed = System.currentTimeMillis() - lastTime
    return elapsed >= cooldownMillis[count]
  }
}
