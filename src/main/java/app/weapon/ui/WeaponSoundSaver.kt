/*
 * Saves index, formatted by toHexColor, as the effect color of the lightsaber whose name matches
 * weapon.name. It writes through the matching delegated property on the app instance. The twelve
 * names LightSaber-A to LightSaber-L map in order to propertyDelegates 97 to 108, which each
 * setValue call receives as its property argument.
 */
package app.weapon.ui

import app.notification.toHexColor
import app.core.AppHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.bean.Weapon

class WeaponSoundSaver(private val weapon: Weapon, private val index: Int) {
    /**
     * Matching is an exact string compare, and a name outside the twelve hits no branch, so
     * nothing is saved and no error is raised. For example, "LightSaber-C" writes
     * lightSaberCEffectColor with propertyDelegates[99]. A new saber needs both its own property
     * and its own delegate index here.
     */
    fun save() {
        val app = AppHolder.getInstance()

        // Store the chosen effect color for the matching lightsaber
        when (weapon.name) {
            "LightSaber-A" -> app.lightSaberAEffectColor.setValue(app, WeaponApplication.propertyDelegates[97], toHexColor(index))
            "LightSaber-B" -> app.lightSaberBEffectColor.setValue(app, WeaponApplication.propertyDelegates[98], toHexColor(index))
            "LightSaber-C" -> app.lightSaberCEffectColor.setValue(app, WeaponApplication.propertyDelegates[99], toHexColor(index))
            "LightSaber-D" -> app.lightSaberDEffectColor.setValue(app, WeaponApplication.propertyDelegates[100], toHexColor(index))
            "LightSaber-E" -> app.lightSaberEEffectColor.setValue(app, WeaponApplication.propertyDelegates[101], toHexColor(index))
            "LightSaber-F" -> app.lightSaberFEffectColor.setValue(app, WeaponApplication.propertyDelegates[102], toHexColor(index))
            "LightSaber-G" -> app.lightSaberGEffectColor.setValue(app, WeaponApplication.propertyDelegates[103], toHexColor(index))
            "LightSaber-H" -> app.lightSaberHEffectColor.setValue(app, WeaponApplication.propertyDelegates[104], toHexColor(index))
            "LightSaber-I" -> app.lightSaberIEffectColor.setValue(app, WeaponApplication.propertyDelegates[105], toHexColor(index))
            "LightSaber-J" -> app.lightSaberJEffectColor.setValue(app, WeaponApplication.propertyDelegates[106], toHexColor(index))
            "LightSaber-K" -> app.lightSaberKEffectColor.setValue(app, WeaponApplication.propertyDelegates[107], toHexColor(index))
            "LightSaber-L" -> app.lightSaberLEffectColor.setValue(app, WeaponApplication.propertyDelegates[108], toHexColor(index))
        }
    }
}
