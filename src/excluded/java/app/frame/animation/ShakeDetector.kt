/*
 * Detects device shakes from accelerometer readings and reports them through onShake. start()
 * registers this object as the sensor listener. It also adds a one-time lifecycle hook that
 * unregisters the listener when the given activity is destroyed. onSensorChanged compares each
 * accepted reading with the previous one, kept in lastX/lastY/lastZ. It fires when the scaled
 * change, the cooldown and the application's switchShake flag all allow it.
 */
package app.frame.animation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import kotlin.math.sqrt

class ShakeDetector(
    private val activity: BaseActivity<*>,
    private var cooldownMillis: Long,
    private var onShake: (() -> Unit)?
) : SensorEventListener {
    private val sensorManager by lazy { activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private var sensor : Sensor? = null
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    private var lastEventTime = 0L

    // Shake threshold tuning
    private val shakeThreshold = 5000        // Lower = more sensitive
    private val minIntervalMillis = 50      // Minimum interval between sensor events
    private var lastShakeTime = 0L

    fun start() {
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        }
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
        if (lifecycleCallbacks == null) {
            val callbacks = object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) = Unit
                override fun onActivityStarted(a: Activity) = Unit
                override fun onActivityResumed(a: Activity) = Unit
                override fun onActivityPaused(a: Activity) = Unit
                override fun onActivityStopped(a: Activity) = Unit
                override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) = Unit
                // Only the activity this detector was built with stops sensing; destroying any
                // other activity leaves the listener registered.
                override fun onActivityDestroyed(a: Activity) {
                    if (a === activity) {
                        sensorManager.unregisterListener(this@ShakeDetector)
                        activity.application.unregisterActivityLifecycleCallbacks(this)
                        lifecycleCallbacks = null
                    }
                }
            }
            lifecycleCallbacks = callbacks
            activity.application.registerActivityLifecycleCallbacks(callbacks)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val now = System.currentTimeMillis()
        val deltaTime = now - lastEventTime

        // Readings closer than 50 ms after the last accepted one are dropped, which also keeps
        // deltaTime above zero for the division below.
        if (deltaTime < minIntervalMillis) return
        lastEventTime = now

        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        val deltaX = x - lastX
        val deltaY = y - lastY
        val deltaZ = z - lastZ

        lastX = x
        lastY = y
        lastZ = z

        // The previous reading is stored before this cooldown check, so the first sample after the
        // cooldown is compared with a recent reading rather than an old one.
        if (System.currentTimeMillis() - lastShakeTime < cooldownMillis) return

        val acceleration = sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble())
        // This is the change per millisecond times 10000. A change of 25 across 50 ms gives 25 /
        // 50 * 10000 = 5000, which just reaches the threshold; across 100 ms it gives 2500. On the
        // first event deltaTime spans the whole epoch, so speed is near zero.
        val speed = (acceleration / deltaTime) * 10000 // normalize

        if (speed >= shakeThreshold) {
            // No shake is reported when the application object is null or its switchShake flag is
            // false, and the cooldown is not restarted in that case.
            val app = WeaponApplication.get().get() as WeaponApplication?
            if (app?.switchShake ?: false) {
                onShake?.invoke()
                lastShakeTime = System.currentTimeMillis()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
}
