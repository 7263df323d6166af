/*
 * Property delegate that keeps one Boolean, String, Set<String>, Int, Long or Float in
 * SharedPreferences, under the key prefsName, in a file named after the app's package. Calls block
 * through runBlocking while store access runs on Dispatchers.IO. The first getValue loads and
 * caches the value; later reads return the cache, and setValue stores a value unless it equals one
 * already loaded.
 */
package app.notification

import android.content.Context
import android.content.SharedPreferences
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.Serializable
import java.util.HashMap
import kotlin.reflect.KProperty

class PrefsDelegate(
    val prefsName: String,
    val defaultValue: Serializable
) {
    // The first read loads the value from SharedPreferences; later reads use the cached value.
    @Volatile private var pending = true
    private var cachedValue: Any = defaultValue

    private val lock = Any()
    /**
     * Holds SharedPreferences instances by file name, each filled once per name under lock.
     */
    private val cache = HashMap<String, SharedPreferences>()

    fun getValue(appContext: WeaponApplication, property: KProperty<*>): Any {
        return runBlocking {
            if (!pending) {
                cachedValue
            } else {
                val key = prefsName
                val default = defaultValue
                val appId = appContext.packageName
                withContext(Dispatchers.IO) {
                    val sp = getPreferences(appContext, appId)
                    // The default's runtime type picks the typed getter; for example, a default of
                    // 0L calls getLong and returns the stored Long or 0L.
                    when (default) {
                        is Boolean -> sp.getBoolean(key, default)
                        is String -> sp.getString(key, default)
                        is Set<*> -> {
                            // A Set qualifies when its first element is null or a String, which
                            // also admits an empty set; other element types throw.
                            if (default.firstOrNull() == null || default.firstOrNull() is String) {
                                sp.getStringSet(key, default as Set<String>)
                            } else {
                                throw unsupportedTypeError(default)
                            }
                        }
                        is Int -> sp.getInt(key, default)
                        is Long -> sp.getLong(key, default)
                        is Float -> sp.getFloat(key, default)
                        else -> throw unsupportedTypeError(default)
                    }!!
                }.also { cachedValue = it; pending = false }
            }
        }
    }

    fun getPreferences(context: Context, spName: String): SharedPreferences {
        // The unlocked lookup is the fast path; the second lookup inside synchronized keeps two
        // threads from opening and caching the same file twice.
        return cache[spName] ?: run {
            val sp = synchronized(lock) {
                cache[spName] ?: context.applicationContext.getSharedPreferences(spName, Context.MODE_PRIVATE).also { cache[spName] = it }
            }
            sp
        }
    }

    private fun unsupportedTypeError(param: Any): ClassNotFoundException {
        return ClassNotFoundException("The parameter ${param.javaClass.simpleName} is not supported. Only Boolean, String, Set<String>, Int, Long, Float are allowed.")
    }

    fun setValue(appContext: WeaponApplication, property: KProperty<*>, value: Any) {
        runBlocking {
            // The write is skipped only when a value has been loaded and equals the new one; for
            // example, setting true over a cached true does nothing.
            if (value != cachedValue || pending) {
                val key = prefsName
                val appId = appContext.packageName
                withContext(Dispatchers.IO) {
                    val editor = getPreferences(appContext, appId).edit()
                    when (value) {
                        is Boolean -> editor.putBoolean(key, value)
                        is String -> editor.putString(key, value)
                        is Set<*> -> {
                            if (value.firstOrNull() == null || value.firstOrNull() is String) {
                                editor.putStringSet(key, value as Set<String>)
                            } else {
                                throw unsupportedTypeError(value)
                            }
                        }
                        is Int -> editor.putInt(key, value)
                        is Long -> editor.putLong(key, value)
                        is Float -> editor.putFloat(key, value)
                        else -> throw unsupportedTypeError(value)
                    }
                    editor.apply()
                }
            }
            // The cache is updated even when nothing was written; pending is left as it is, so a
            // get before any load still reads the store.
            cachedValue = value
        }
    }
}
