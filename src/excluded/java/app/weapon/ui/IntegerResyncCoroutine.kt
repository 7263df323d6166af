package app.weapon.ui

/**
 * Coroutine that plays the sound held in [endValue] with the default options.
 */
suspend fun WeaponController.resyncEndValue() {
    // Plays whatever endValue holds when this is called.
    playSound(endValue)
}
