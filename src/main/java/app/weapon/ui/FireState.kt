package app.weapon.ui

/**
 * Reload gesture state the weapon controllers report to the weapon screen: a downward swipe
 * starts a reload (Start), lifting the finger ends it (Stop); the reload-all action refills
 * without the tip animation. The two starts come first: the spine screen's reload
 * (SpineGunReloadCoroutine) tells them from Stop by ordinal.
 */
enum class FireState {
    Start,
    StartWithoutAnimation,
    Stop
}
