/*
 * Suspends for the gun's consecutiveInterval; kotlinx delay returns at once for zero or negative
 * values.
 */
package app.weapon.ui

import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.TechnologyGun
import kotlinx.coroutines.delay

internal class FlashDelayCoroutine(private val controller: StunGunController) {
    suspend fun run() {
        val technologyGun = controller.weapon as TechnologyGun
        delay(technologyGun.consecutiveInterval)
    }
}
