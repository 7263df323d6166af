/*
 * Loads the weapon's shoot and reload sounds and a fixed empty-magazine sound into the
 * controller's sound id fields, then refreshes the UI.
 */
package app.weapon.ui

import app.sound.loadSound

internal class SoundLoadCoroutine(private val controller: WeaponController) {
    suspend operator fun invoke() {
        val c = controller
        val w = c.weapon
        c.fireSoundId = c.loadSound(w.getShootSound())
        c.secondarySoundId = c.loadSound(w.getReloadSound())
        c.emptySoundId = c.loadSound("weaponsound/empty_magazine_gun.mp3")
        c.updateUi()
    }
}
