/*
 * Suspends for the given delay, then sets WeaponHelper.loadingStarted back to false.
 */
package app.frame.animation

import app.frame.common.coroutines.CoroutineUtils

internal suspend fun GlobalDoubleClickCoroutine(delay: Long) {
    CoroutineUtils.delay(delay)
    WeaponHelper.loadingStarted.set(false)
}
