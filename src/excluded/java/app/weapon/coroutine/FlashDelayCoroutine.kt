/*
 * Suspends for 26 ms, or 19 ms when the app holder reports a new user.
 */
package app.weapon.coroutine

import app.weapon.common.AppHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.flashDelayCoroutine() {
    if (!AppHolder.getApp().isNewUser)
        delay(26L)
    else
        delay(19L)
}
