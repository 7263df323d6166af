package sensor

/** The last sensor reading shared by the spine screens; SpineGunActivity clears it when it goes. */
object SensorValues {
    @JvmField
    var lastX = 0f

    @JvmField
    var lastY = 0f
}
