package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Runs a screen's coroutine step so that a failure in it is logged instead of ending the screen. */
object CoroutineHelper {
    @Suppress("UNCHECKED_CAST")
    private fun block(task: Any): suspend CoroutineScope.() -> Any? =
        if (task is Function2<*, *, *>) task as suspend CoroutineScope.() -> Any? else (task as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    fun safeLaunch(scope: CoroutineScope, task: Any): Job = scope.launch {
        try {
            block(task).invoke(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun safeRun(task: Any): Any? = coroutineScope {
        try {
            block(task).invoke(this)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
