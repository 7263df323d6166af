package app.loaders

import android.content.Context
import android.hardware.SensorManager
import app.notification.ShakeDetector

/** Lazy initializer for a shake detector's SensorManager, taken from the detector's context. */
class SensorManagerLoader(private val detector: ShakeDetector, private val kind: Int) : () -> SensorManager {
    override fun invoke(): SensorManager =
        detector.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
}
