/*
 * Awaits the name resolved for the given weapon and stores it as the catalog's default weapon
 * name.
 */
package app.weapon.coroutine

import app.notification.WeaponSoundCatalog
import app.tasks.awaitResult
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon

suspend fun weaponNameLoader(weapon: Weapon) {
    val name = awaitResult { ResolveWeaponCoroutine(weapon) }
    WeaponSoundCatalog.defaultWeaponName = name
}
