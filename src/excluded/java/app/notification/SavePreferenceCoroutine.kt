/*
 * Stores one value in a named preference file: the value's runtime type picks the matching typed
 * put call, the edit is applied, and the same editor is returned, while unsupported types throw
 * the store's error.
 */
package app.notification

import android.content.Context
import android.content.SharedPreferences

internal class SavePreferenceCoroutine(
  private val store: PreferenceStore,
  private val context: Context,
  private val prefsName: String,
  private val value: Any?,
  private val key: String
) {
  suspend fun save(): SharedPreferences.Editor {
    val editor = store.getPreferences(context, prefsName).edit()
    when {
      value is Boolean -> editor.putBoolean(key, value)
      value is String -> editor.putString(key, value)
      value is Set<*> -> {
        val first = value.firstOrNull()
        // Only the first element is checked, so an empty set is stored as is.
        if (first != null && first !is String) throw store.unsupportedTypeError(value)
        @Suppress("UNCHECKED_CAST")
        editor.putStringSet(key, value as Set<String>)
      }
      value is Int -> editor.putInt(key, value)
      value is Long -> editor.putLong(key, value)
      value is Float -> editor.putFloat(key, value)
      else -> throw store.unsupportedTypeError(value)
    }.apply()
    return editor
  }
}
