/*
 * Each run member hands its block to the private on helper, which switches dispatcher with
 * withContext or, for a null context, runs the block under coroutineScope. Either way the caller
 * suspends until the block and any coroutines it started finish, then gets the block's value or
 * its exception. Each Task overload first casts its Function2 through block and then takes the
 * same path, returning Any?. The launch members instead start the block in the given scope and
 * return its Job at once. Nothing here holds state.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Runs a piece of coroutine work on a dispatcher and hands back its result. The work is either a
 * Kotlin suspend block or one of the app's suspend lambdas written as classes (a Function2 of the
 * scope and the continuation); both overloads of each member behave the same.
 *
 * Main-thread members: runOnMain, runOnUi, onMain, withMain, main, withUi. IO: withIO, withIo, io,
 * onIo, runForResult. Background (Default): runInBackground, runOnDefault, withDefault, forDefault,
 * background, withBackground, onBackground. In the caller's own context: dispatch, execute, await,
 * awaitBlock, awaitTask, awaitCall, awaitRun, awaitResult, runSuspend, runTask, runCheck,
 * dispatchForResult. launchIn/launchOn/launchTask/launch start the work in a scope and return its Job.
 */
object CoroutineDispatch {

    /**
     * Generic arguments are erased at run time, so the cast checks only the function's kind. The
     * object is then called as a suspend block, with the CoroutineScope as receiver and the
     * continuation as the second argument.
     */
    @Suppress("UNCHECKED_CAST")
    private fun block(task: Function2<CoroutineScope, Continuation<*>, Any?>) =
        task as suspend CoroutineScope.() -> Any?

    private suspend fun <T> on(context: CoroutineContext?, block: suspend CoroutineScope.() -> T): T =
        if (context == null) coroutineScope(block) else withContext(context, block)

    // Main thread
    suspend fun <T> runOnMain(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Main, block)
    @JvmName("runOnMainTask") suspend fun runOnMain(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(Dispatchers.Main, block(task))
    /**
     * When the caller is already on Dispatchers.Main, withContext keeps the same dispatcher and
     * runs the block without posting it again.
     */
    suspend fun <T> runOnUi(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Main, block)
    suspend fun <T> onMain(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Main, block)
    suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Main, block)
    @JvmName("withMainTask") suspend fun withMain(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(Dispatchers.Main, block(task))
    suspend fun <T> main(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Main, block)
    suspend fun <T> withUi(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Main, block)

    // IO
    suspend fun <T> withIO(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.IO, block)
    /**
     * Dispatchers.IO shares its threads with Default but allows many more at once, so blocking
     * file or network calls go here rather than to the background members.
     */
    @JvmName("withIOTask") suspend fun withIO(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(Dispatchers.IO, block(task))
    suspend fun <T> withIo(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.IO, block)
    @JvmName("withIoTask") suspend fun withIo(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(Dispatchers.IO, block(task))
    suspend fun <T> io(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.IO, block)
    suspend fun <T> onIo(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.IO, block)
    /**
     * Despite its name, runForResult is another IO alias; dispatchForResult is the one that stays
     * in the caller's context.
     */
    suspend fun <T> runForResult(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.IO, block)

    // Background
    suspend fun <T> runInBackground(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Default, block)
    /**
     * Dispatchers.Default is limited to about the number of CPU cores and suits computation, so
     * blocking here can hold up other background work.
     */
    @JvmName("runInBackgroundTask") suspend fun runInBackground(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(Dispatchers.Default, block(task))
    suspend fun <T> runOnDefault(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Default, block)
    suspend fun <T> withDefault(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Default, block)
    @JvmName("withDefaultTask") suspend fun withDefault(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(Dispatchers.Default, block(task))
    suspend fun <T> forDefault(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Default, block)
    suspend fun <T> background(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Default, block)
    suspend fun <T> withBackground(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Default, block)
    @JvmName("withBackgroundTask") suspend fun withBackground(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(Dispatchers.Default, block(task))
    suspend fun <T> onBackground(block: suspend CoroutineScope.() -> T): T = on(Dispatchers.Default, block)

    // The caller's own context
    suspend fun <T> dispatch(block: suspend CoroutineScope.() -> T): T = on(null, block)
    /**
     * With a null context, on runs the block under coroutineScope. There is no thread switch, but
     * the block gets a child scope, so a failure in any coroutine it launched cancels the others
     * and is rethrown here.
     */
    @JvmName("dispatchTask") suspend fun dispatch(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(null, block(task))
    suspend fun <T> execute(block: suspend CoroutineScope.() -> T): T = on(null, block)
    @JvmName("executeTask") suspend fun execute(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(null, block(task))
    suspend fun <T> await(block: suspend CoroutineScope.() -> T): T = on(null, block)
    /**
     * Named awaitTask2 because awaitTask is already the JVM name of awaitTask's block overload
     * below.
     */
    @JvmName("awaitTask2") suspend fun await(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(null, block(task))
    suspend fun <T> awaitBlock(block: suspend CoroutineScope.() -> T): T = on(null, block)
    @JvmName("awaitBlockTask") suspend fun awaitBlock(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(null, block(task))
    suspend fun <T> awaitTask(block: suspend CoroutineScope.() -> T): T = on(null, block)
    @JvmName("awaitTaskTask") suspend fun awaitTask(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(null, block(task))
    suspend fun <T> awaitCall(block: suspend CoroutineScope.() -> T): T = on(null, block)
    suspend fun <T> awaitRun(block: suspend CoroutineScope.() -> T): T = on(null, block)
    suspend fun <T> awaitResult(block: suspend CoroutineScope.() -> T): T = on(null, block)
    suspend fun <T> runSuspend(block: suspend CoroutineScope.() -> T): T = on(null, block)
    @JvmName("runSuspendTask") suspend fun runSuspend(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(null, block(task))
    suspend fun <T> runTask(block: suspend CoroutineScope.() -> T): T = on(null, block)
    suspend fun <T> runCheck(block: suspend CoroutineScope.() -> T): T = on(null, block)
    @JvmName("runCheckTask") suspend fun runCheck(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(null, block(task))
    suspend fun <T> dispatchForResult(block: suspend CoroutineScope.() -> T): T = on(null, block)

    // View visibility, for callers that set it through this object
    fun setVisible(view: android.view.View, visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden view also gives up its layout space.
        view.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }
    /**
     * Only the group's own visibility changes, and its children keep theirs.
     */
    fun setGroupVisible(group: android.view.View, visible: Boolean) = setVisible(group, visible)

    // Started in a scope; the caller gets the Job
    fun launchIn(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
    @JvmName("launchInTask") @JvmStatic fun launchIn(scope: CoroutineScope, task: Function2<CoroutineScope, Continuation<*>, Any?>): Job =
        scope.launch { block(task)() }
    fun launchOn(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
    fun launchTask(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
    /**
     * Adds Dispatchers.Default to the scope's context. The Job stays a child of the scope, so
     * cancelling the scope cancels it.
     */
    fun launchBackground(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(Dispatchers.Default, block = block)
    @JvmStatic fun launch(scope: CoroutineScope, task: Function2<CoroutineScope, Continuation<*>, Any?>): Job =
        scope.launch { block(task)() }

    // The same calls under the names the spine gun screen uses: safeRun in the caller's context,
    // safeLaunch started in a scope
    suspend fun <T> safeRun(block: suspend CoroutineScope.() -> T): T = on(null, block)
    /**
     * safeRun and safeLaunch add no handling of their own: a failure thrown by the block reaches
     * the caller or the scope just as it does with dispatch and launchIn.
     */
    @JvmName("safeRunTask") suspend fun safeRun(task: Function2<CoroutineScope, Continuation<*>, Any?>) = on(null, block(task))
    fun safeLaunch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
    @JvmName("safeLaunchTask") fun safeLaunch(scope: CoroutineScope, task: Function2<CoroutineScope, Continuation<*>, Any?>): Job =
        scope.launch { block(task)() }
}
