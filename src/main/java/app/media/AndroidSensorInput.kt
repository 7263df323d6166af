package app.media

import android.content.Context
import android.hardware.SensorManager
import android.view.WindowManager
import com.badlogic.gdx.InputProcessor
import keyboard.KeyboardHeightObserver
import surface.GameSurfaceView

/**
 * Input side of a SpineActivity: the sensor readings that SensorListener copies in (axes swapped
 * unless rotation is 2), the sensor listeners registered in onResume, and the input processor
 * that touch input goes to.
 */
class AndroidSensorInput(
    @JvmField val app: AppHost,
    @JvmField val context: Context,
    @JvmField val view: GameSurfaceView,
    @JvmField val config: SettingsHolder
) : KeyboardHeightObserver {
    @JvmField var sensorManager: SensorManager? = null
    @JvmField var accelerometerListener: SensorListener? = null
    @JvmField var compassListener: SensorListener? = null
    @JvmField var accelerometerAvailable = false
    @JvmField val accelerometer = FloatArray(3)
    @JvmField val magneticField = FloatArray(3)
    @JvmField val gyroscope = FloatArray(3)
    @JvmField val rotationVector = FloatArray(3)
    @JvmField var keyboardHeight = 0
    /** Natural orientation of the display: 2 means landscape-first, where the axes are kept. */
    @JvmField val rotation: Int = app.windowManager.defaultDisplay.rotation.let { r ->
        val metrics = context.resources.displayMetrics
        val landscape = metrics.widthPixels > metrics.heightPixels
        if ((r == 0 || r == 2) == landscape) 2 else 1
    }
    @JvmField var inputProcessor: InputProcessor? = null

    fun setInputProcessor(processor: InputProcessor?) {
        inputProcessor = processor
    }

    override fun onKeyboardHeightChanged(height: Int, leftInset: Int, rightInset: Int, orientation: Int) {
        keyboardHeight = height
    }
}
