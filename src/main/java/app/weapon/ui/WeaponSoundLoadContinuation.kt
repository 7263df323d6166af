/*
 * Loads the owner weapon's shoot and reload sounds, plus a fixed empty-magazine sound, and stores
 * the three returned ids in three owner fields, in that order.
 */
package app.weapon.ui

import app.anim.AnimationUtil

class WeaponSoundLoadContinuation(private val owner: SpineGunController2) {
    suspend operator fun invoke() {
        val weapon = owner.weapon
        owner.nextSoundId = AnimationUtil.loadSound(owner, weapon.getShootSound())
        owner.activeStreamId = AnimationUtil.loadSound(owner, weapon.getReloadSound())
        owner.currentSoundId = AnimationUtil.loadSound(owner, "weaponsound/empty_magazine_gun.mp3")
    }
}
