/*
 * Loads the shoot, return and shake sounds, keeping their IDs in pendingId, ledgerId and
 * lightSaberId; playLightEffect plays pendingId.
 */
package app.weapon.ui

import app.sound.loadSound

suspend fun LightSaberEffect.loadSaberSounds() {
        pendingId = loadSound(
            "weaponsound/lightsaber/light_saber_shoot.ogg",
        )
        ledgerId = loadSound(
            "weaponsound/lightsaber/light_saber_return.ogg",
        )
        lightSaberId = loadSound(
            "weaponsound/lightsaber/light_saber_shake.ogg",
        )
    }
