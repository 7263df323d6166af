package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity

/** Finishes the tag the roulette screen was waiting on: the tag and its timer are cleared. */
class PendingTagCoroutine(private val activity: RussianRouletteActivity) {
    suspend fun run() {
        activity.pendingTag = ""
        activity.isTimerStarted = false
    }
}
