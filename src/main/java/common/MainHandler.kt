package common

import android.os.Handler
import android.os.Looper

/** Posts work to the main thread. */
object MainHandler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun postDelayed(delayMillis: Long, task: Runnable): Boolean = handler.postDelayed(task, delayMillis)
}
