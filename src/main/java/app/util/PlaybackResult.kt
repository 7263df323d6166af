package app.util

/**
 * The notification topic chosen last: 1 machine gun, 2 Russian roulette, 3 time bomb, 4
 * lightsaber, 5 sci-fi gun, 6 stun gun, -1 none.
 */
object PlaybackResult {
    @JvmField
    var code = -1
}
