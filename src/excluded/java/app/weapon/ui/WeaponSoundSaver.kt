package app.weapon.ui

import app.notification.UtilsKt
import app.ui.AppHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon

/**
 * Only names LightSaber-A to LightSaber-L are handled; the when has no else branch, so any other
 * weapon name stores nothing.
 */
class WeaponSoundSaver(private val weapon: Weapon, private val index: Int) {
    fun save() {
        // Every branch converts the same index with UtilsKt.toHexColor, so all lightsabers use one
        // index-to-color mapping.
        val app = AppHolder.get()

        // Store the chosen effect color for the matching lightsaber
        when (weapon.getName()) {
            "LightSaber-A" -> app.lightSaberAEffectColor = UtilsKt.toHexColor(index)
            "LightSaber-B" -> app.lightSaberBEffectColor = UtilsKt.toHexColor(index)
            "LightSaber-C" -> app.lightSaberCEffectColor = UtilsKt.toHexColor(index)
            "LightSaber-D" -> app.lightSaberDEffectColor = UtilsKt.toHexColor(index)
            "LightSaber-E" -> app.lightSaberEEffectColor = UtilsKt.toHexColor(index)
            "LightSaber-F" -> app.lightSaberFEffectColor = UtilsKt.toHexColor(index)
            "LightSaber-G" -> app.lightSaberGEffectColor = UtilsKt.toHexColor(index)
            "LightSaber-H" -> app.lightSaberHEffectColor = UtilsKt.toHexColor(index)
            "LightSaber-I" -> app.lightSaberIEffectColor = UtilsKt.toHexColor(index)
            "LightSaber-J" -> app.lightSaberJEffectColor = UtilsKt.toHexColor(index)
            "LightSaber-K" -> app.lightSaberKEffectColor = UtilsKt.toHexColor(index)
            "LightSaber-L" -> app.lightSaberLEffectColor = UtilsKt.toHexColor(index)
        }
    }
}
