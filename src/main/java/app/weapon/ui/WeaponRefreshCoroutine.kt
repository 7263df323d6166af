/*
 * Loads the weapon's sounds via withIO, then runs vibration and sets the strength to the magazine
 * capacity.
 */
package app.weapon.ui

import app.coroutine.CoroutineDispatch.withIO as runOnIo

/**
 * 武器刷新协同程序
 */
class WeaponRefreshCoroutine constructor(private val controller: SpineGunController2) {

    suspend operator fun invoke() {
        with(controller){
            runOnIo { WeaponSoundLoadContinuation(controller)() }
            runVibration()
            updateStrength(weapon.magazineCapacity)
        }
    }

}
