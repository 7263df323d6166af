package app.weapon.ui

import app.sound.loadSound

/**
 * Loads the circle sound asset matching the current style
 */
internal suspend fun LightSaberEffect.loadShenshengSound() {
    // Any action other than "shensheng" loads the default circle sound.
    timeoutKey = if (lastAction != "shensheng") {
        loadSound(path = "weaponsound/lightsaber/light_saber_circle_default.ogg")
    } else {
        loadSound(path = "weaponsound/lightsaber/light_saber_circle_shensheng.ogg")
    }
}
