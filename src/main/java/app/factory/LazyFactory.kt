package app.factory

import android.os.Build
import app.notification.FlashlightController
import app.notification.VibrationPatterns
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication

/**
 * Lazy initializers of the weapon controllers, chosen by kind: 24 and 29 build the flashlight
 * (torch mode from API 23 on), 25 and 28 the vibration patterns, 27 a fresh patterns holder for
 * the controller's state.
 */
class LazyFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        24, 29 -> FlashlightController(WeaponApplication.instance, if (Build.VERSION.SDK_INT >= 23) 1 else 0)
        else -> VibrationPatterns()
    }
}
