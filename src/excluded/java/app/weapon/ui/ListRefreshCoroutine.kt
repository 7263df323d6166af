package app.weapon.ui

import app.coroutines.dispatch
import app.notification.VolumeFadeCoroutine

suspend fun ActiveFireGunController.refreshLevels() {
    awaitPending()
    // Work on a copy so the pending list can be cleared afterwards
    val levels = ArrayList<Int>()
    levels.addAll(pendingActions)
    // Levels equal to selectedLevel are skipped; duplicate entries are applied each time.
    levels.forEach { level ->
        if (level != selectedLevel) {
            applyLevel(level)
        }
    }
    levels.clear()
    pendingActions.clear()

    // The fade is dispatched only after the pending levels are applied and cleared.
    dispatch(VolumeFadeCoroutine(this, selectedLevel))
}
