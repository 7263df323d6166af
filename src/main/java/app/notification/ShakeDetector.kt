/*
 * Detects shakes from the accelerometer and calls a callback. start looks up the default
 * accelerometer once and registers at game rate. A reading is skipped while the app isn't resumed
 * or within 50 ms of the last accepted reading; otherwise the change from the previous reading,
 * divided by elapsed milliseconds and scaled, is compared with a threshold.
 */
package app.notification

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.loaders.SensorManagerLoader
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import kotlin.math.sqrt

class ShakeDetector(
  val context: BaseActivity,
  private val shakeIntervalMillis: Long,
  private val onShake: (() -> Unit)?
) : SensorEventListener {
  private var lastUpdateTime: Long = 0

  private var lastShakeTime: Long = 0

  private var accelerometer: Sensor? = null

  private var lastX = 0f
  private var lastY = 0f
  private var lastZ = 0f

  @JvmField val sensorManagerLazy: Lazy<SensorManager> =
    lazy(LazyThreadSafetyMode.NONE, SensorManagerLoader(this, 7))

  val sensorManager: SensorManager get() = sensorManagerLazy.value

  fun start() {
    if (accelerometer == null) {
      accelerometer = sensorManagerLazy.value.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }
    sensorManagerLazy.value.registerListener(
      this,
      accelerometer,
      SensorManager.SENSOR_DELAY_GAME
    )
  }

  override fun onSensorChanged(event: SensorEvent) {
    if (!WeaponApplication.isResumed) return

    val now = System.currentTimeMillis()
    val elapsed = now - lastUpdateTime
    if (elapsed < 50) return
    lastUpdateTime = now

    val x = event.values[0]
    val y = event.values[1]
    val z = event.values[2]

    val dx = x - lastX
    val dy = y - lastY
    val dz = z - lastZ
    lastX = x
    lastY = y
    lastZ = z

    // The previous values are updated before this check, so readings during the quiet interval
    // still set the baseline for the next comparison.
    if (System.currentTimeMillis() - lastShakeTime < shakeIntervalMillis) return
    // Change of acceleration per elapsed time, scaled; 5000 counts as a shake.
    val velocity = sqrt((dx * dx + dy * dy + dz * dz).toDouble()) / elapsed * 10000
    // Example: a change of length 30 over 60 ms gives 30 / 60 * 10000 = 5000, just enough; shaking
    // must also be enabled.
    if (velocity >= 5000 && WeaponApplication.instance.shakeEnabled) {
      onShake?.invoke()
      lastShakeTime = System.currentTimeMillis()
    }
  }

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
