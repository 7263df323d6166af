/*
 * Suspends for 14 ms, or 10 ms when the app holder reports a new user.
 */
package app.weapon.coroutine

import app.weapon.common.AppHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.rouletteDelayCoroutine() {
    if (!AppHolder.getApp().isNewUser)
        delay(14L)
    else
        delay(10L)
}
