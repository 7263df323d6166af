/*
 * Waits 350 milliseconds, then runs InitSoundCoroutine for the controller and player view holder
 * within CoroutineDispatch.withMain.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch
import kotlinx.coroutines.delay

class DelayedInitCoroutine(val controller: OtherTimeBombController, val playerViewHolder: PlayerViewHolder) {
    suspend fun run() {
        delay(350)
        CoroutineDispatch.withMain { InitSoundCoroutine(controller, playerViewHolder).run() }
    }
}
