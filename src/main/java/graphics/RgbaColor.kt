package graphics

/** A colour as red, green, blue and alpha channels from 0 to 1. */
data class RgbaColor(val r: Float, val g: Float, val b: Float, val a: Float)
