/*
 * Plays host.endFlashTime, calls pendingJob(1002), resets the flags, writes TimerSwitchCoroutine's
 * result into the timer text if one exists, then stops flashes and replays warm-up.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch
import app.sound.play

internal class TextRefreshCoroutine(
    private val host: BombControlBase,
    private val enabled: Boolean,
) {
    suspend fun run() {
        host.play(host.endFlashTime)
        host.pendingJob(1002)
        // Disabled means finished.
        host.isFinished = !enabled
        host.isPendingStart = false
        host.getTimerText()?.let { textView ->
            val newText = CoroutineDispatch.awaitTask(TimerSwitchCoroutine(host, enabled, null))
            textView.text = newText as CharSequence
        }
        host.stopWarmupAndSecondFlash()
        host.playWarmup()
    }
}
