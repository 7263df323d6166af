package mainthread

import android.os.Handler
import android.os.Looper

/** Posts work to the main thread. */
object MainExecutor {
    @JvmStatic val instance = Handler(Looper.getMainLooper())
}
