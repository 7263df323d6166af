/*
 * Holds the fixed list of weapon effects and looks up which effect the user chose for each
 * lightsaber. getSelectedEffect reads that choice from a delegated property on the application
 * object. resolveWeaponName falls back to defaultWeaponName when the lookup gives null or an empty
 * string, and of is a second name for the same lookup.
 */
package app.notification

import app.core.AppHolder
import app.weapon.parcel.EffectItem
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication

object WeaponSoundCatalog {

    /**
     * This is a var, so changing it also changes the fallback that resolveWeaponName returns.
     */
    @JvmField
    var defaultWeaponName = "jichu"

    /**
     * Six items, each pairing a drawable with an effect name; the first name matches the default.
     */
    @JvmField
    val weaponItems: ArrayList<EffectItem> = arrayListOf(
        EffectItem(R.drawable.f8282c, "jichu"),
        EffectItem(R.drawable.f8281b, "fire"),
        EffectItem(R.drawable.f8284e, "shandian"),
        EffectItem(R.drawable.f8283d, "lizi"),
        EffectItem(R.drawable.f8280a, "xunhuan_huoxing"),
        EffectItem(R.drawable.f8285f, "shensheng")
    )

    @JvmStatic
    fun getSelectedEffect(weaponName: String): String? {
        // The application instance is fetched again on every call rather than kept here.
        val application = AppHolder.getInstance()
        // Exactly twelve names, "LightSaber-A" to "LightSaber-L", map in order to delegates 84 to
        // 95. Any other name gives "", so resolveWeaponName("LightSaber-M") returns "jichu" while
        // defaultWeaponName is unchanged.
        return when (weaponName) {
            "LightSaber-A" -> application.lightSaberAEffect.getValue(application, WeaponApplication.propertyDelegates[84]) as String?
            "LightSaber-B" -> application.lightSaberBEffect.getValue(application, WeaponApplication.propertyDelegates[85]) as String?
            "LightSaber-C" -> application.lightSaberCEffect.getValue(application, WeaponApplication.propertyDelegates[86]) as String?
            "LightSaber-D" -> application.lightSaberDEffect.getValue(application, WeaponApplication.propertyDelegates[87]) as String?
            "LightSaber-E" -> application.lightSaberEEffect.getValue(application, WeaponApplication.propertyDelegates[88]) as String?
            "LightSaber-F" -> application.lightSaberFEffect.getValue(application, WeaponApplication.propertyDelegates[89]) as String?
            "LightSaber-G" -> application.lightSaberGEffect.getValue(application, WeaponApplication.propertyDelegates[90]) as String?
            "LightSaber-H" -> application.lightSaberHEffect.getValue(application, WeaponApplication.propertyDelegates[91]) as String?
            "LightSaber-I" -> application.lightSaberIEffect.getValue(application, WeaponApplication.propertyDelegates[92]) as String?
            "LightSaber-J" -> application.lightSaberJEffect.getValue(application, WeaponApplication.propertyDelegates[93]) as String?
            "LightSaber-K" -> application.lightSaberKEffect.getValue(application, WeaponApplication.propertyDelegates[94]) as String?
            "LightSaber-L" -> application.lightSaberLEffect.getValue(application, WeaponApplication.propertyDelegates[95]) as String?
            else -> ""
        }
    }

    /** The selected effect under the names the spine gun screen calls it by. */
    @JvmStatic
    fun of(weaponName: String): String? = getSelectedEffect(weaponName)

    /** The saber's effect, or the default effect while none has been picked. */
    @JvmStatic
    fun resolveWeaponName(weaponName: String): String =
        getSelectedEffect(weaponName).takeUnless { it.isNullOrEmpty() } ?: defaultWeaponName
}
