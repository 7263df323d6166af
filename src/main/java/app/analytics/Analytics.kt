package app.analytics

import android.content.Context
import android.util.Log

/**
 * The app's event log. Events go to the log with their value; there is no analytics backend here.
 */
object Analytics {
    @JvmField var appContext: Context? = null

    @JvmStatic fun logEvent(name: String) = log(name, null)

    @JvmStatic fun logEvent(name: String, value: String?) = log(name, value)

    @JvmStatic fun logEventValue(name: String, value: String?) = log(name, value)

    @JvmStatic fun logEventWithValue(name: String, value: String?) = log(name, value)

    private fun log(name: String, value: String?) {
        Log.i("Analytics", if (value == null) name else "$name: $value")
    }
}
