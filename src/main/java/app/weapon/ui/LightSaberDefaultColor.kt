/*
 * Picks a default color from the current weapon's name, moves the color seek bar to its nearest
 * stop, and sends the same color to the spine glow when an activity is attached.
 */
package app.weapon.ui

import android.graphics.Color
import app.notification.hexToColor as parseColor
import app.weapon.coroutine.spineGunLightSaberSync
import com.badlogic.gdx.graphics.Color as GlowColor

suspend fun SpineGunHolder.chooseColor() {
    // Several names share one hex value; a null weapon or an unlisted name falls back to white.
    val color = when (weapon?.name) {
        "LightSaber-A" -> parseColor("#008CFF")
        "LightSaber-B" -> parseColor("#FFA800")
        "LightSaber-C" -> parseColor("#008CFF")
        "LightSaber-D" -> parseColor("#FFE500")
        "LightSaber-E" -> parseColor("#EC00D4")
        "LightSaber-F" -> parseColor("#FFE500")
        "LightSaber-G" -> parseColor("#00E0FF")
        "LightSaber-H" -> parseColor("#FFA800")
        "LightSaber-I" -> parseColor("#008CFF")
        "LightSaber-J" -> parseColor("#FFE500")
        "LightSaber-K" -> parseColor("#00E0FF")
        "LightSaber-L" -> parseColor("#EC00D4")
        else -> Color.WHITE
    }
    actionBinding.chooseColorSeekBar.findNearestColorStop(color)

    // The glow color is filled from the packed ARGB int.
    activity?.let { spineGunLightSaberSync(it, GlowColor().also { glow -> GlowColor.argb8888ToColor(glow, color) }) }
}
