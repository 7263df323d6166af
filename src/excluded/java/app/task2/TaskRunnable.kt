/*
 * A single Runnable whose work is chosen by the integer type, with each case casting target to a
 * different class. The cases cover a realtime connection fetch, starting a local proxy and running
 * its accept loop, cleaning header rows, polling playback progress, render refreshes, Lottie
 * result dispatch, Glide image loading, reference-queue draining and job-queue draining. The
 * secondary constructor wraps an Activity or Fragment in an ImmersionBar with type 12, and the
 * refreshBar, resumeBar and destroyBar methods act on that bar. target is mutable shared state:
 * destroyBar clears it, and each case throws ClassCastException if target holds a different class.
 * Case 6 reposts itself through a handler to keep polling, and runQueue resubmits itself to an
 * executor after a job throws.
 */
package app.task2

import app.bundle.SessionRequest
import app.cache.HeaderStore
import app.common.PermissionDialogBuilder
import app.common.TaskCompletion
import app.common.TaskContinuation
import app.image.ViewRefs
import app.install.InstallationsClient
import app.io.IoUtils
import app.jobs.JobQueue
import app.jobs.QueuedJob
import app.loader.LoaderHost
import app.media.GLSurfaceManager
import app.media.SurfaceBinding
import app.notice.NoticeTask
import app.overlay.ToastHandle
import app.playback.PlaybackAccess
import app.proxy.LocalProxyServer
import app.proxy.ProxyClientTask
import app.proxy.ProxyConfig
import app.proxy.ProxyHostSelector
import app.proxy.ProxyPingTask
import app.proxy.ProxySession
import app.refs.TrackedReference
import app.signal.SignalTask
import app.toast.ToastState
import com.airbnb.lottie.LottieTask
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bytedance.sdk.component.OY.ebl
import com.bytedance.sdk.component.OY.lc
import com.bytedance.sdk.openadsdk.core.NXR.ZU.lk
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.gyf.immersionbar.BarConfig
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OSUtils
import com.google.android.gms.tasks.Tasks
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * type picks the branch in run, and target must be an instance of the class that branch casts to.
 */
class TaskRunnable(target: Any?, val type: Int) : Runnable {

    /**
     * Mutable so that the secondary constructor can replace it with an ImmersionBar and destroyBar
     * can null it.
     */
    var target: Any? = target

    /**
     * Delegating with null means this.target is always null when the checks below run, so every
     * matching branch installs an ImmersionBar. Any other object leaves target null, and run case
     * 12 then returns at once.
     */
    constructor(target: Any?) : this(null, 12) {
        if (target is Activity) {
            if (this.target == null) {
                this.target = ImmersionBar(target)
            }
        } else if (target is Fragment) {
            if (this.target == null) {
                if (target is DialogFragment) {
                    this.target = ImmersionBar(target)
                } else {
                    this.target = ImmersionBar(target)
                }
            }
        } else if (target is android.app.Fragment && this.target == null) {
            if (target is android.app.DialogFragment) {
                this.target = ImmersionBar(target)
            } else {
                this.target = ImmersionBar(target)
            }
        }
    }

    /**
     * Any type outside 0 to 18 falls to the else branch, which treats target as a NoticeTask.
     */
    override fun run() {
        when (type) {
            0 -> {
                val client = target as RealtimeClient
                // No fetch is attempted while the client reports it cannot connect.
                if (!client.canConnect()) return
                val backoff = client.metadataStore.backoffState()
                val currentTimeMillis = client.clock.currentTimeMillis()
                val nextDate = Date(currentTimeMillis)
                // While the current time is still before the backoff end time, the client
                // schedules a retry instead of fetching now.
                if (nextDate.before(backoff.endTime)) {
                    client.retryAfterBackoff()
                    return
                }
                // The id and token fetches run in parallel. whenAllComplete finishes when both
                // have finished, whether or not either failed, so the continuation must check each
                // task itself.
                val idTask = (client.installations as InstallationsClient).fetchId()
                val tokenTask = (client.installations as InstallationsClient).fetchToken()
                val whenAllCompleteAfterMainActivity = Tasks.whenAllComplete(idTask, tokenTask)
                // TaskContinuation receives both tasks and runs on the client's executor. Its
                // result task is then awaited below.
                val completeAfterMainActivity = whenAllCompleteAfterMainActivity.continueWithTask(
                    client.executor,
                    TaskContinuation(
                        client,
                        idTask,
                        3,
                        tokenTask
                    )
                )

                // TaskCompletion runs only after the continuation's task has settled, again on the
                // client's executor.
                Tasks.whenAllComplete(completeAfterMainActivity).continueWith(
                    client.executor,
                    TaskCompletion(
                        7,
                        client,
                        completeAfterMainActivity
                    )
                )
                return
            }

            1 -> {

                return
            }

            2 -> {

                // Port 0 lets the OS pick a free ephemeral port, with a backlog of 50, on the
                // configured host address. If binding fails, the server is shut down and nothing
                // else runs.
                try {
                    (target as LocalProxyServer).serverSocket =
                        ServerSocket(0, 50, InetAddress.getByName(LocalProxyServer.host()));
                } catch (e: IOException) {
                    if (ProxyConfig.loggingEnabled) {
                        Log.getStackTraceString(e)
                    }
                    Log.getStackTraceString(e)
                    (target as LocalProxyServer).shutdown()
                    return
                }
                (target as LocalProxyServer).port = (target as LocalProxyServer).serverSocket.localPort;
                // ServerSocket.getLocalPort returns -1 when the socket is not bound.
                if ((target as LocalProxyServer).port == -1) {
                    (target as LocalProxyServer).shutdown()
                    return
                }
                val selector = ProxyHostSelector(LocalProxyServer.host(), (target as LocalProxyServer).port);
                // From here on, the process-wide default ProxySelector is this selector, so
                // connections that use the default selector consult it.
                ProxySelector.setDefault(selector);
                var socket: Socket? = null;
                // Self-test: the ping task runs on another thread and connects to host:port, while
                // this thread accepts that single connection below.
                val proxyPingTask = ProxyPingTask(LocalProxyServer.host(), (target as LocalProxyServer).port, 0);
                val pingTask = ebl<Boolean>(proxyPingTask, 5, 1)
                lc.lk().submit(pingTask);
                try {
                    socket = (target as LocalProxyServer).serverSocket.accept();
                    // The 2000 ms read timeout stops a silent peer from holding up startup. A
                    // timeout surfaces as an IOException and is only logged.
                    socket.soTimeout = 2000;
                    val bufferedReader: BufferedReader =
                        BufferedReader(InputStreamReader(socket.getInputStream()));
                    val str = bufferedReader.readLine();
                    // Only an exact first line "Ping" gets the "OK\n" reply. A null line (peer
                    // closed) or any other text gets no reply.
                    val result = "Ping".equals(str);
                    if (result) {
                        val writer = socket.getOutputStream();
                        writer.write("OK\n".toByteArray(IoUtils.charset));
                        writer.flush();
                    }
                } catch (e: IOException) {
                    Log.getStackTraceString(e)
                } finally {
                    // Runs even if accept failed, when socket is still null.
                    IoUtils.closeQuietly(socket);
                }
                try {
                    // Blocks until the ping task finishes. A false result or any exception shuts
                    // the server down before the accept loop starts.
                    val result = pingTask.get()
                    if (!result) {
                        (target as LocalProxyServer).shutdown()
                        return
                    }
                    ProxyConfig.reporter
                } catch (e: Throwable) {
                    Log.getStackTraceString(e)
                    (target as LocalProxyServer).shutdown()
                    return
                }
                // The 0-to-1 transition lets only one run enter the accept loop. If the state is
                // already non-zero, this run returns without serving.
                if ((target as LocalProxyServer).state.compareAndSet(0, 1)) {
                    // Accept failures are counted across the whole loop.
                    var i = 0;
                    try {
                        while ((target as LocalProxyServer).state.get() == 1) {
                            val clientSocket = try {
                                (target as LocalProxyServer).serverSocket.accept();
                            } catch (e: IOException) {
                                Log.getStackTraceString(e)
                                // The count is never reset after a successful accept, so failures
                                // are cumulative. For example, the fourth failure overall makes i
                                // equal 4 and breaks the loop.
                                i++;
                                if (i <= 3) {
                                    continue;
                                }
                                break;
                            }
                            val headerStore = (target as LocalProxyServer).headerStore;
                            // Without a header store, accepted connections are closed at once and
                            // never served.
                            if (headerStore != null) {

                                // Each accepted socket gets its own request and session. The
                                // ProxyClientTask goes to an executor so the accept loop can
                                // return to accept() straight away.
                                val request = SessionRequest(8)
                                request.headerStore = headerStore
                                if (clientSocket == null) {
                                    throw IllegalArgumentException("socket == null")
                                }
                                request.socket = clientSocket
                                request.options = (target as LocalProxyServer).options
                                val session = ProxySession(request)
                                val proxyClientTask =
                                    ProxyClientTask(
                                        session
                                    );
                                lc.lk().execute(proxyClientTask);
                            } else {
                                IoUtils.closeQuietly(clientSocket);
                            }
                        }
                    } catch (e: Throwable) {
                        "proxy server crashed!  ".plus(Log.getStackTraceString(e))
                    }
                    // Reached when the state leaves 1, after the fourth accept failure, or after
                    // any throwable, and each of these ends in shutdown.
                    ProxyConfig.reporter
                    (target as LocalProxyServer).shutdown()

                }
                return
            }

            3 -> {
                // Deletes every header row whose flag is 0. Any database error is swallowed.
                try {
                    (target as HeaderStore).dbHelper.writableDatabase
                        .delete("video_http_header_t", "flag=?", arrayOf(0.toString()))
                } catch (e: Throwable) {
                }
                return
            }

            4 -> {
                val command = ProxyClientTask(this)
                lc.LD(
                    command
                )
                return
            }

            5 -> {

                (target as LoaderHost).onLoaderReleased()
                return
            }

            // Periodic progress check. It stops silently when no player is attached, and otherwise
            // reposts itself at the end.
            6 -> {
                val position: Long;
                val controller = target as lk
                if (PlaybackAccess.player(controller) == null) {
                    return
                }
                position = controller.kqm();
                // Stall tracking needs a positive position, API 23 or later, controller.lc()
                // returning true, and a lastPosition other than the Long.MIN_VALUE sentinel.
                if (position > 0L && Build.VERSION.SDK_INT >= 23 && controller.lc() && PlaybackAccess.lastPosition(
                        controller
                    ) != Long.MIN_VALUE
                ) {
                    try {
                        if (PlaybackAccess.lastPosition(controller) == position) {
                            // bufferingTime is compared before it is increased. With a 200 ms
                            // interval, unchanged ticks give 0, then 200, then 400, so the start
                            // event fires on the third unchanged tick.
                            if (!PlaybackAccess.isBuffering(controller) && PlaybackAccess.bufferingTime(
                                    controller
                                ) >= 400L
                            ) {
                                PlaybackAccess.sendInfo(controller, 701, 800)
                                PlaybackAccess.setBuffering(controller, true)
                            }
                            PlaybackAccess.setBufferingTime(
                                controller,
                                (PlaybackAccess.bufferingTime(controller) + PlaybackAccess.checkInterval(controller))
                            )
                        } else {
                            // Once the position moves after a reported stall, the stall time is
                            // added to the total and the closing event is sent. The stall counters
                            // reset whether or not a stall was reported.
                            if (PlaybackAccess.isBuffering(controller)) {
                                PlaybackAccess.setTotalBufferingTime(
                                    controller,
                                    (PlaybackAccess.totalBufferingTime(controller) + PlaybackAccess.bufferingTime(controller))
                                )
                                PlaybackAccess.sendInfo(controller, 0x2be, 0x320)
                                PlaybackAccess.totalBufferingTime(controller)
                                PlaybackAccess.countBuffering(controller)
                            }
                            PlaybackAccess.setBufferingTime(controller, 0L)
                            PlaybackAccess.setBuffering(controller, false)
                        }
                    } catch (localThrowable: Throwable) {
                        localThrowable.message
                    }
                }
                // Progress is sent only when the position changed, and lastPosition is recorded
                // only while controller.VVE() is positive.
                if (controller.VVE() > 0L) {
                    if (PlaybackAccess.lastPosition(controller) != position) {
                        PlaybackAccess.sendProgress(controller, position, controller.VVE())
                    }
                    PlaybackAccess.setLastPosition(controller, position)
                }
                // When controller.LD() is true, a final progress event reports VVE() for both
                // values and polling stops, because this runnable is not reposted.
                if (controller.LD()) {
                    PlaybackAccess.sendProgress(controller, controller.VVE(), controller.VVE())
                    return
                }
                if (PlaybackAccess.handler(controller) != null) {
                    // Reposts this same instance, so polling continues until LD() returns true or
                    // the handler becomes null.
                    PlaybackAccess.handler(controller).postDelayed(this, PlaybackAccess.checkInterval(controller))
                    return
                }

                return
            }

            7 -> {
                (target as SurfaceBinding).renderer.refresh(true)
                return
            }

            8 -> {
                // A frame is drawn only once the manager is ready, and a null GL argument is
                // passed.
                if ((target as GLSurfaceManager).ready) {
                    (target as GLSurfaceManager).onDrawFrame(null)
                }
                return
            }

            9 -> {

                @Suppress("UNCHECKED_CAST")
                val task = target as LottieTask<Any?>
                if (task.d != null) {
                    val result = task.d
                    val value = result.a
                    if (value != null) {
                        synchronized(task) {
                            // Listeners are copied into a new list under the task's lock, so a
                            // listener may change task.a during its callback without breaking the
                            // iteration.
                            for (listener in ArrayList(task.a)) {
                                listener.onResult(value)
                            }
                        }
                    } else {
                        // When the result holds no value, result.b is passed to LottieTask.a
                        // instead of the listeners.
                        LottieTask.a(task, result.b)
                    }
                }

                return
            }

            10 -> {

                val manager = target as RequestManager
                manager.c.b(manager)
                return
            }

            // Rebuilds the view's internals in order: clear the children, drop the old component
            // API, create a fresh media view API from the constructor context, attach it, then
            // initialize it with the same constructor params.
            11 -> {

                (target as MediaView).removeAllViews();
                (target as MediaView).mAdComponentViewApi = null;
                (target as MediaView).mMediaViewApi =
                    DynamicLoaderFactory.makeLoader((target as MediaView).mConstructorParams.getContext())
                        .createMediaViewApi();
                (target as MediaView).attachAdComponentViewApi((target as MediaView).mMediaViewApi);
                (target as MediaView).mMediaViewApi.initialize(
                    (target as MediaView).mConstructorParams, (target as MediaView)
                );
                return
            }

            12 -> {

                // target is null when the secondary constructor got something other than an
                // Activity or Fragment, or after destroyBar.
                val bar = target as ImmersionBar?
                if (bar == null) {
                    return
                }
                val activity = bar.a
                if (activity == null) {
                    return
                }
                BarConfig(activity)
                return
            }

            13 -> {

                return
            }

            14 -> {
                val toastRef = (target as ToastState).toastRef
                var toast: ToastHandle? = null
                // The toast is cancelled only if the weak reference still holds it.
                if (toastRef != null) {
                    toast = toastRef.get() as ToastHandle?
                }
                toast?.cancel()

                return
            }

            15 -> {
                val dialogBuilder = target as PermissionDialogBuilder
                // The image is loaded only while both the context and the ImageView are still
                // strongly reachable. payload must be a File here, whereas case 17 needs it to be
                // a ReferenceQueue.
                if (((dialogBuilder.viewRefs as ViewRefs).contextRef as WeakReference<*>).get() != null) {
                    val refs = dialogBuilder.viewRefs as ViewRefs
                    if ((refs.imageViewRef as WeakReference<*>).get() != null) {
                        Glide.with((refs.contextRef as WeakReference<*>).get() as Context)
                            .`as`(
                                Drawable::class.java
                            )
                            .load(dialogBuilder.payload as File)
                            .into((refs.imageViewRef as WeakReference<*>).get() as ImageView)
                    }
                }

                return
            }

            16 -> {
                (target as SignalTask).complete(null)
                return
            }

            17 -> {
                val dialogBuilder = (target as PermissionDialogBuilder)
                // ReferenceQueue.remove() blocks until a tracked reference is enqueued. The loop
                // exits only when the thread is interrupted; otherwise this task occupies its thread for good.
                while (true) {
                    try {
                        dialogBuilder.onReferenceCleared(
                            (dialogBuilder.payload as ReferenceQueue<*>).remove() as TrackedReference
                        )
                    } catch (e: InterruptedException) {
                        // The interrupt flag is restored so that the thread's owner can still see
                        // the interruption after this task returns.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            18 -> {
                runQueue()
                return
            }

            else -> {
                (target as NoticeTask).complete(null)
                return

            }
        }
    }

    fun clearBarState() {
        val bar = target as ImmersionBar?
        if (bar != null && bar.l) {
        }
    }

    /**
     * bar.j() always runs first. Outside EMUI 3.x, c() follows. On EMUI 3.x, e() replaces c() only
     * when l is set, f is clear and h.h is set.
     */
    fun refreshBar() {
        val bar = target as ImmersionBar?
        if (bar != null) {
            bar.j();
            if (!OSUtils.isEMUI3_x()) {
                bar.c();
            } else if (bar.l && !bar.f && bar.h.h) {
                bar.e();
            } else {
                bar.c();
            }
            clearBarState();
        }


    }

    /**
     * Does nothing once target is null, so repeated calls are harmless.
     */
    fun destroyBar() {
        val bar = target as ImmersionBar?
        if (bar != null) {
            if (bar.a != null) {
                // Static reads kept for their class initialisation.
                com.gyf.immersionbar.e.d
                val listeners = com.gyf.immersionbar.d.a.a
                if (listeners != null) {
                    // Removes this bar from the shared listener collection when that collection
                    // exists.
                    listeners.remove(bar)
                }
                com.gyf.immersionbar.j.a
                com.gyf.immersionbar.i_2.a
            }

            if (bar.g_2) {
                val parent = bar.e_3
                if (parent != null) {
                    val params = parent.h
                    // parent.h() is skipped when params.k equals 4.
                    if (params.k != 4) {
                        parent.h()
                    }
                }
            }
            // Clearing target makes later refreshBar, resumeBar, destroyBar and run type 12 calls
            // on this instance no-ops.
            bar.l = false
            target = null
        }

    }

    fun resumeBar() {
        val bar = target as ImmersionBar?
        if (bar != null) {
            bar.j()
            // Work is done only when f is clear, l is set and h is present. On EMUI 3.x with h.i
            // set, e() is called; otherwise h() is called unless h.k equals 4.
            if (!bar.f && bar.l && bar.h != null) {
                if (OSUtils.isEMUI3_x() && bar.h.i) {
                    bar.e()
                } else if (bar.h.k != 4) {
                    bar.h()
                }
            }

        }

    }

    private fun idle() {

    }

    /**
     * Drains the queue one job at a time and returns when nextJob() yields null. Only the fetch is
     * synchronized on the JobQueue, so other threads can still enqueue while a job runs.
     */
    private fun runQueue() {
        while (true) {
            val runner = target as JobQueue
            val job: QueuedJob? = synchronized(runner) {
                runner.nextJob()
            }
            if (job == null) {
                return
            }
            val queue = job.queue
            val owner = target as JobQueue
            // Timing is measured only when FINE logging is enabled. Otherwise startNanos stays at
            // -1 and is never read.
            val loggable = JobQueue.logger.isLoggable(Level.FINE)
            var startNanos: Long
            if (loggable) {
                queue.runner.backend
                startNanos = System.nanoTime()
                com.bumptech.glide.c_2.d(job, queue, "starting")
            } else {
                startNanos = -1L
            }
            try {
                JobQueue.runJob(owner, job)
            } catch (e: Throwable) {
                try {
                    (owner.backend.executor as ThreadPoolExecutor).execute(this)
                    throw e
                } finally {
                    if (loggable) {
                        queue.runner.backend
                        com.bumptech.glide.c_2.d(
                            job,
                            queue,
                            "failed a run in ".plus(com.bumptech.glide.c_2.s(System.nanoTime() - startNanos))
                        )
                    }
                }
            }
            // Logged only for jobs that returned normally. Failed jobs are logged in the finally
            // block above.
            if (loggable) {
                queue.runner.backend
                com.bumptech.glide.c_2.d(
                    job,
                    queue,
                    "finished run in ".plus(com.bumptech.glide.c_2.s(System.nanoTime() - startNanos))
                )
            }
        }
    }
}
