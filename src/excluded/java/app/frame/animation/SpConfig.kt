/*
 * Property delegate that keeps one value in memory and persists it to SharedPreferences, in the
 * file named after the app's package name under the key configName. The first getValue reads the
 * stored value once, with the method picked by defaultValue's runtime type, and later reads return
 * the cache. setValue writes through only when the value changes or no read has happened yet, then
 * updates the cache. Every instance shares one SharedPreferences object per file name through the
 * companion cache.
 */
package app.frame.animation

import android.content.Context
import android.content.SharedPreferences
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import kotlin.reflect.KProperty

class SpConfig<T : Any>(private val configName: String, val defaultValue: T) {
    private var cachedValue: T = defaultValue
    private var needsLoad = true
    operator fun setValue(thisRef: WeaponApplication, property: KProperty<*>, value: T) {
        // needsLoad is cleared only by getValue, so before the first read every assignment is
        // written, even one equal to the cache.
        if ((value != cachedValue) || needsLoad) {
            getPreferences(thisRef, thisRef.packageName).edit().apply {
                when (value) {
                    is String -> putString(configName, value)
                    is Boolean -> putBoolean(configName, value)
                    is Set<*> -> {
                        // Only the first element is checked, so an empty set is stored, while
                        // setOf(1) throws.
                        if (value.firstOrNull() == null || value.firstOrNull() is String) {
                            putStringSet(configName, value as Set<String>)
                        } else throw unsupportedTypeException(value)
                    }
                    is Long -> putLong(configName, value)
                    is Int -> putInt(configName, value)
                    is Float -> putFloat(configName, value)
                    else -> throw unsupportedTypeException(value)
                }.apply()
            }
        }
        cachedValue = value
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: WeaponApplication, property: KProperty<*>): T {
        if (needsLoad) {
            needsLoad = false
            getPreferences(thisRef, thisRef.packageName).let {
                // The stored type is taken from defaultValue, not from what is on disk; a default
                // of 0 means getInt, 0L means getLong.
                cachedValue = when (val valueDefault = defaultValue) {
                    is String -> it.getString(configName, valueDefault) as T
                    is Boolean -> it.getBoolean(configName, valueDefault) as T
                    is Int -> it.getInt(configName, valueDefault) as T
                    is Long -> it.getLong(configName, valueDefault) as T
                    is Float -> it.getFloat(configName, valueDefault) as T
                    is Set<*> -> {
                        valueDefault.firstOrNull().let { value ->
                            it.reqLog("valueDefault.firstOrNull() : $value")
                            if (value == null || value is String) {
                                it.getStringSet(
                                    configName,
                                    valueDefault as Set<String>
                                ) as T
                            } else throw unsupportedTypeException(valueDefault)
                        }
                    }
                    else -> throw unsupportedTypeException(valueDefault)
                }
            }
        }
        return cachedValue
    }

    /**
     * Built for every type outside Boolean, String, Set<String>, Int, Long and Float, and thrown
     * by both accessors.
     */
    private fun unsupportedTypeException(value: T) = ClassNotFoundException(
        "The parameter" +
                " not contain ${value.javaClass.simpleName}" +
                " can only be of Boolean, String, Set<String>, Int, Long, Float type"
    )

    companion object {
        // Keyed by preferences file name and shared by all SpConfig instances, so each file is
        // opened once.
        private val preferencesCache: HashMap<String, SharedPreferences> = hashMapOf()
        private val lock = Any()

        private fun getPreferences(context: Context, spName: String) =
            preferencesCache[spName] ?: synchronized(lock) {
                preferencesCache[spName]
                    ?: context.applicationContext.getSharedPreferences(
                    spName,
                    Context.MODE_PRIVATE
                )
                    .apply { preferencesCache[spName] = this }
            }
    }
}
