package vibration

import android.content.Context
import android.os.Vibrator
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication

/** Device-wide vibration check of the weapon screens: vibration needs a vibrator on the device. */
object VibrationSettings {
    @JvmField
    val lazyInstance: Lazy<Vibrator?> = lazy {
        WeaponApplication.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    @JvmStatic
    fun isEnabled(): Boolean = lazyInstance.value?.hasVibrator() == true
}
