package app.coroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts the block in the scope at once, on the caller's thread until its first suspension. */
fun launchTask(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch(start = CoroutineStart.UNDISPATCHED, block = block)

/** Runs the block in the caller's context and waits for it. */
suspend fun runTask(block: suspend CoroutineScope.() -> Unit) = CoroutineDispatch.runTask(block)

/** Starts the block in the owner's lifecycle scope at once, on the caller's thread until it suspends. */
fun LifecycleOwner.launchTask(block: suspend CoroutineScope.() -> Unit): Job = launchTask(lifecycleScope, block)
