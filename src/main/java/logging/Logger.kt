package logging

import android.util.Log

/** Logs errors that the Spine screens catch and go on from. */
object Logger {
    @JvmStatic
    fun logError(t: Throwable) {
        Log.e("Spine", t.toString(), t)
    }
}
