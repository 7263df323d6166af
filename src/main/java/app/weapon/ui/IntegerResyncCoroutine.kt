package app.weapon.ui

import app.sound.play

/**
 * Coroutine that plays the reload sound (secondarySoundId) with the default options.
 */
suspend fun WeaponController.resyncEndValue() {
    // Plays whatever endValue holds when this is called.
    play(secondarySoundId)
}
