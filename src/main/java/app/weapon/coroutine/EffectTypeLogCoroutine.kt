/*
 * Maps the effect type stored on the application to a sound mode: REAL sets Real and ANIME sets
 * Anime in WeaponCatalog, while any other stored value changes nothing.
 */
package app.weapon.coroutine

import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import app.notification.WeaponCatalog
import kotlinx.coroutines.CoroutineScope

/**
 * Reports the currently stored shoot effect type.
 */
class EffectTypeLogCoroutine(
    @JvmField val application: WeaponApplication,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (application.shootEffectType) {
            "REAL" -> {
                WeaponCatalog.setSoundMode("Real")
            }
            "ANIME" -> {
                WeaponCatalog.setSoundMode("Anime")
            }
        }
    }
}
