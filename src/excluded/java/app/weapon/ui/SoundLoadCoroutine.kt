package app.weapon.ui

import app.weapon.anim.AnimationUtil

internal class SoundLoadCoroutine(private val controller: WeaponController) {
    suspend operator fun invoke() {
        val c = controller
        val w = c.weapon
        c.primarySoundId = AnimationUtil.loadSound(c, w.primarySoundPath())
        c.secondarySoundId = AnimationUtil.loadSound(c, w.secondarySoundPath())
        c.emptySoundId = AnimationUtil.loadSound(c, "weaponsound/empty_magazine_gun.mp3")
        // This is called only after all three load calls have assigned their ids.
        c.onSoundsLoaded()
    }
}
