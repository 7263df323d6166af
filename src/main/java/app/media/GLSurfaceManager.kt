package app.media

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.SystemClock
import com.badlogic.gdx.Application
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.LifecycleListener
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.utils.GdxNativesLoader
import com.badlogic.gdx.backends.android.SpineActivity
import app.result.ResultBase
import surface.GameSurfaceView
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.IntBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The graphics side of a SpineActivity: owns the GL surface and runs the activity's listener (the
 * SkeletonRenderer kept in `config`) on its frames: loadAll once the surface exists,
 * updateSkeletons on every size change, render on every frame, pause/resume/dispose when the
 * activity asks for them. running, paused, resumed and destroyed are read under lock.
 */
class GLSurfaceManager(
    @JvmField val app: SpineActivity<*, *>,
    @JvmField val settings: SettingsHolder,
    @JvmField val resolutionStrategy: ResultBase
) : GLSurfaceView.Renderer {
    @JvmField val lock = Object()
    @JvmField var running = false
    @JvmField var paused = false
    @JvmField var resumed = false
    @JvmField var destroyed = false
    @JvmField var continuousRendering = true
    @JvmField var created = false
    var width = 0f
    var height = 0f
    var deltaTime = 0f
    private var lastFrameTime = SystemClock.elapsedRealtimeNanos()

    @JvmField val view: GameSurfaceView = GameSurfaceView(app, this)

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        install(this)
        lastFrameTime = SystemClock.elapsedRealtimeNanos()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        this.width = width.toFloat()
        this.height = height.toFloat()
        install(this)
        val listener = app.config ?: return
        // The first size change creates the skeletons, later ones only refit the cameras.
        if (!created) {
            created = true
            listener.loadAll()
            synchronized(lock) { running = true }
        }
        listener.updateSkeletons()
    }

    override fun onDrawFrame(gl: GL10?) {
        val now = SystemClock.elapsedRealtimeNanos()
        deltaTime = (now - lastFrameTime) / 1.0E9f
        lastFrameTime = now
        var isRunning: Boolean
        var isPaused: Boolean
        var isResumed: Boolean
        var isDestroyed: Boolean
        synchronized(lock) {
            isRunning = running
            isPaused = paused
            isResumed = resumed
            isDestroyed = destroyed
            paused = false
            resumed = false
            if (destroyed) destroyed = false
            lock.notifyAll()
        }
        val listener = app.config ?: return
        if (isResumed) {
            // The time spent paused is not one frame.
            deltaTime = 0f
            lifecycleListeners.toList().forEach { it.resume() }
            listener.resume()
        }
        if (isRunning) {
            listener.render()
        }
        if (isPaused) {
            lifecycleListeners.toList().forEach { it.pause() }
            listener.pause()
        }
        if (isDestroyed) {
            lifecycleListeners.toList().forEach { it.dispose() }
            listener.dispose()
        }
    }

    /** Runs the listener's pause on the GL thread (queued by SpineActivity.onPause). */
    fun pauseNow() {
        synchronized(lock) { paused = false }
        app.config?.pause()
    }

    /** Drops the cached GL objects of the surface; they are rebuilt on the next surface. */
    fun release() {
        created = false
    }

    fun destroy() {
        synchronized(lock) {
            running = false
            destroyed = true
        }
        view.stopFrames()
    }

    companion object {
        @JvmField var forceContinuous = true

        /** libGDX's lifecycle listeners (its Timer thread), told when the surface pauses and resumes. */
        @JvmField val lifecycleListeners = java.util.concurrent.CopyOnWriteArrayList<LifecycleListener>()

        private val defaults = mapOf<Class<*>, Any>(
            java.lang.Boolean.TYPE to false, Integer.TYPE to 0, java.lang.Float.TYPE to 0f,
            java.lang.Long.TYPE to 0L, java.lang.Double.TYPE to 0.0, java.lang.Short.TYPE to 0.toShort(),
            java.lang.Byte.TYPE to 0.toByte(), Character.TYPE to 0.toChar()
        )

        /**
         * Points libGDX's statics at this surface: GL20 calls go to android.opengl.GLES20 (which
         * draws on a device and does nothing where there is no GL), Graphics answers from this
         * manager. Loads libGDX's natives once.
         */
        @JvmStatic
        fun install(manager: GLSurfaceManager) {
            GdxNativesLoader.load()
            if (Gdx.gl20 == null) {
                val gl = Proxy.newProxyInstance(GL20::class.java.classLoader, arrayOf(GL20::class.java)) { _, m, args ->
                    callGles(m, args ?: emptyArray())
                } as GL20
                Gdx.gl = gl
                Gdx.gl20 = gl
            }
            Gdx.graphics = Proxy.newProxyInstance(Graphics::class.java.classLoader, arrayOf(Graphics::class.java)) { proxy, m, args ->
                when (m.name) {
                    "getWidth", "getBackBufferWidth" -> manager.width.toInt()
                    "getHeight", "getBackBufferHeight" -> manager.height.toInt()
                    "getDeltaTime", "getRawDeltaTime" -> manager.deltaTime
                    "getGL20" -> Gdx.gl20
                    "isContinuousRendering" -> manager.continuousRendering
                    "setContinuousRendering" -> { manager.continuousRendering = args!![0] as Boolean; null }
                    "requestRendering" -> { manager.view.requestRender(); null }
                    "getDensity" -> manager.app.resources.displayMetrics.density
                    "getPpiX" -> manager.app.resources.displayMetrics.xdpi
                    "getPpcX" -> manager.app.resources.displayMetrics.xdpi / 2.54f
                    "getPpiY" -> manager.app.resources.displayMetrics.ydpi
                    "getPpcY" -> manager.app.resources.displayMetrics.ydpi / 2.54f
                    "getType" -> Graphics.GraphicsType.AndroidGL
                    "equals" -> proxy === args!![0]
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "Graphics(${manager.width}x${manager.height})"
                    else -> defaults[m.returnType]
                }
            } as Graphics
            // The application: runnables go to the frame loop's thread (the GL view's queue), logs
            // to the activity, lifecycle listeners hear the surface's pause and resume.
            Gdx.app = Proxy.newProxyInstance(Application::class.java.classLoader, arrayOf(Application::class.java)) { proxy, m, args ->
                when (m.name) {
                    "postRunnable" -> { manager.view.queueEvent(args!![0] as Runnable); null }
                    "addLifecycleListener" -> { lifecycleListeners.addIfAbsent(args!![0] as LifecycleListener); null }
                    "removeLifecycleListener" -> { lifecycleListeners.remove(args!![0]); null }
                    "log", "debug" -> { manager.app.log(args!![0] as String?, args[1] as String); null }
                    "error" -> { manager.app.error(args!![0] as String?, args[1] as String); null }
                    "getGraphics" -> Gdx.graphics
                    "getInput" -> Gdx.input
                    "getFiles" -> Gdx.files
                    "getType" -> Application.ApplicationType.Android
                    "getVersion" -> android.os.Build.VERSION.SDK_INT
                    "getLogLevel" -> manager.app.logLevel
                    "equals" -> proxy === args!![0]
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "Application(${manager.app.javaClass.simpleName})"
                    else -> defaults[m.returnType]
                }
            } as Application
        }

        private val standInIds = java.util.Collections.synchronizedSet(HashSet<Int>())

        private fun callGles(m: Method, args: Array<Any?>): Any? {
            when (m.name) {
                "glGenTexture", "glGenBuffer", "glGenFramebuffer", "glGenRenderbuffer" -> {
                    val ids = IntArray(1)
                    GLES20::class.java.getMethod(m.name + "s", Integer.TYPE, IntArray::class.java, Integer.TYPE).invoke(null, 1, ids, 0)
                    return ids[0]
                }
                "glDeleteTexture", "glDeleteBuffer", "glDeleteFramebuffer", "glDeleteRenderbuffer" -> {
                    GLES20::class.java.getMethod(m.name + "s", Integer.TYPE, IntArray::class.java, Integer.TYPE)
                        .invoke(null, 1, intArrayOf(args[0] as Int), 0)
                    return null
                }
                "glGetShaderiv", "glGetProgramiv", "glGetIntegerv" -> if (args.last() is IntBuffer) {
                    val buffer = args.last() as IntBuffer
                    val values = IntArray(maxOf(buffer.remaining(), 1))
                    val types = m.parameterTypes.dropLast(1).map { it } + listOf(IntArray::class.java, Integer.TYPE)
                    GLES20::class.java.getMethod(m.name, *types.toTypedArray()).invoke(null, *args.dropLast(1).toTypedArray(), values, 0)
                    // A stand-in shader or program counts as compiled and linked.
                    if (args[0] in standInIds && (args[1] == GL20.GL_COMPILE_STATUS || args[1] == GL20.GL_LINK_STATUS)) values[0] = 1
                    buffer.put(buffer.position(), values[0])
                    return null
                }
                // Where there is no GL context GLES hands out 0; the stand-in then gives its own ids,
                // so libGDX's batches get their shaders (and draw nothing).
                "glCreateShader", "glCreateProgram" -> {
                    val id = GLES20::class.java.getMethod(m.name, *m.parameterTypes).invoke(null, *args) as Int
                    return if (id != 0) id else (0x7000_0000 + standInIds.size).also { standInIds.add(it) }
                }
            }
            val target = try {
                GLES20::class.java.getMethod(m.name, *m.parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            }
            val result = target?.invoke(null, *args)
            return if (m.returnType == Void.TYPE) null else result ?: defaults[m.returnType] ?: if (m.returnType == String::class.java) "" else null
        }
    }
}
