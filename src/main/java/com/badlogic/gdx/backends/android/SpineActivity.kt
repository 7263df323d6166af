/*
 * Hosts a surface-based renderer in an activity: initView builds the surface manager, sensor
 * input, sound and storage holders, publishes them to the CloseUtils statics and picks a
 * keyboard-height provider by API level. onPause forces continuous rendering while it pauses the
 * render loop under the surface's lock and unregisters sensors; onResume re-publishes the statics,
 * re-registers sensors and marks the loop running; onDestroy releases everything. initView must
 * run before onResume, whose !! checks throw otherwise. The sound holder's resume waits for window
 * focus, tracked through orientation and resumePending.
 */
package com.badlogic.gdx.backends.android

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.media.AndroidSensorInput
import app.media.AppHost
import app.media.GLSurfaceManager
import backend.ImmersiveListener
import app.media.SensorListener
import app.media.SettingsHolder
import app.media.SoundPoolHolder
import app.media.SpineActivityHolder
import app.media.StoragePaths
import collections.AdViewListener
import collections.ListenerArray
import collections.ObjectHolder
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivityWithVM
import globals.CloseUtils
import insets.InsetsKeyboardHeightProvider
import keyboard.KeyboardHeightProvider
import keyboard.PopupKeyboardHeightProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import layout.GlobalLayoutListener
import app.render.SkeletonRenderer
import app.result.ResultBase
import runnables.IndexedRunnable
import surface.GameSurfaceView
import threads.CountingThreadFactory
import work.TaskRunner
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

abstract class SpineActivity<VB : ViewBinding, VM : ViewModel> : BaseActivityWithVM<VB, VM>(), AppHost {

    var setupInfo: SettingsHolder? = null

    /**
     * Suspends while setupApplication builds holders on the IO dispatcher, so it must be called
     * from a coroutine; skipWindowSetup is passed straight through.
     */
    suspend fun initView(renderer: SkeletonRenderer, settings: SettingsHolder, skipWindowSetup: Boolean) {
        this.setupInfo = settings
        this.logger = ResultBase(0)
        setupApplication(renderer, settings, skipWindowSetup)
        synchronized(this.runnableQueue) { this.runnableQueue.add(SpineActivityHolder(this)) }
        applyImmersiveMode(this.immersiveMode)
        // setupApplication sets immersiveMode to true, so on this path the listener is always
        // installed, and a failure is logged instead of aborting setup.
        if (this.immersiveMode) {
            try {
                this.requireWindow().getDecorView().setOnSystemUiVisibilityChangeListener(ImmersiveListener(this))
            } catch (th: Throwable) {
                logError("Can't create OnSystemUiVisibilityChangeListener, unable to use immersive mode.", th)
            }
        }
        // API 30 and above use the insets-based provider; older versions use a popup provider
        // backed by an empty match-parent layout.
        val provider: KeyboardHeightProvider = if (Build.VERSION.SDK_INT >= 30) {
            InsetsKeyboardHeightProvider()
        } else {
            val popupProvider = PopupKeyboardHeightProvider(this)
            popupProvider.activity = this
            val layoutInflater = this.getSystemService("layout_inflater") as LayoutInflater
            val linearLayout = LinearLayout(layoutInflater.getContext())
            linearLayout.setLayoutParams(LinearLayout.LayoutParams(-1, -1))
            popupProvider.popupView = linearLayout
            popupProvider.setContentView(linearLayout)
            popupProvider.setSoftInputMode(21)
            popupProvider.setInputMethodMode(1)
            // The popup has zero width and height -1, and the global layout listener is registered
            // on its content with the provider.
            popupProvider.setWidth(0)
            popupProvider.setHeight(-1)
            linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(GlobalLayoutListener(popupProvider, 1))
            popupProvider
        }
        this.uiHost = provider
    }

    /**
     * With skipWindowSetup true no content view or window flags are set, so the caller places the
     * returned surface view itself.
     */
    suspend fun createView(renderer: SkeletonRenderer, settings: SettingsHolder): GameSurfaceView {
        initView(renderer, settings, true)
        return this.glView!!.view
    }

    fun logError(s: String, e: Throwable) {
        try {
            if (logLevel >= 2) logger!!
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    suspend fun setupApplication(renderer: SkeletonRenderer, settings: SettingsHolder, skipWindowSetup: Boolean): GameSurfaceView {
        val gl = this.glView
        // A surface manager from an earlier call is destroyed before glView is replaced.
        gl?.destroy()
        // Without a listener in the settings, a fresh ResultBase(0) serves as the event loop.
        val eventLoop: ResultBase = settings.listener ?: ResultBase(0)
        val surfaceManager = GLSurfaceManager(this, settings, eventLoop).also { this.glView = it }
        val surfaceView = surfaceManager.view
        this.androidInput = AndroidSensorInput(this, this, surfaceView, settings)
        // Both holders are built on the IO dispatcher; withContext returns to the caller's
        // context, so the field and window work below runs there.
        this.renderListener = withContext(Dispatchers.IO) {
            SoundPoolHolder(this@SpineActivity, settings)
        }
        this.androidGraphics = withContext(Dispatchers.IO) {
            StoragePaths(this@SpineActivity.assets, this@SpineActivity)
        }
        val runner = TaskRunner()
        this.taskRunner = runner
        val threadFactory = CountingThreadFactory(0)
        threadFactory.counter = AtomicInteger()
        ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory).allowCoreThreadTimeOut(false)
        ObjectHolder()
        ObjectHolder()
        ObjectHolder()
        this.config = renderer
        this.handler = Handler()
        this.immersiveMode = true
        this.getSystemService("clipboard") as ClipboardManager
        // These statics are set again in every onResume, and the !! checks throw if a holder was
        // never assigned.
        CloseUtils.app = this
        CloseUtils.input = this.androidInput!!
        this.renderListener!!
        CloseUtils.files = this.androidGraphics!!
        CloseUtils.graphics = glView!!
        this.taskRunner!!
        // Only a standalone activity gets window setup: requesting the title feature fails once
        // content is shown, so that failure is logged and setup goes on to set the surface view as
        // content filling both dimensions.
        if (!skipWindowSetup) {
            try {
                requestWindowFeature(1)
            } catch (ar: Exception) {
                logError("Content already displayed, cannot request FEATURE_NO_TITLE", ar)
            }
            window.setFlags(1024, 1024)
            window.clearFlags(0x800)
            val frameLayoutParams = FrameLayout.LayoutParams(-1, -1)
            frameLayoutParams.gravity = 17
            this.setContentView(this.glView!!.view, frameLayoutParams)
        }
        getResources().getConfiguration().keyboard
        return this.glView!!.view
    }

    /**
     * Does nothing when immersive is false; it runs from initView and again on every window focus
     * change.
     */
    fun applyImmersiveMode(immersive: Boolean) {
        if (!immersive) return
        val decorView: View = window.decorView
        // Sticky immersive: fullscreen with hidden navigation
        decorView.setSystemUiVisibility(5894)
    }

    fun requireWindow(): Window = window

    final override fun getSettings(): GLSurfaceManager = this.glView!!

    final override fun error(tag: String?, message: String) {
        try {
            if (logLevel >= 1) logger!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun log(tag: String?, message: String) {
        try {
            if (logLevel >= 2) logger!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val list = this.pendingResults
        synchronized(list) {
            if (list.size > 0) {
                val taskCallback = list.get(0)
                requireNotNull(taskCallback)
                throw NullPointerException()
            }
        }
    }

    final override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
    }


    /**
     * Runs after the superclass: closes the keyboard provider, releases then destroys the surface
     * manager and disposes the sound holder, skipping any null field.
     */
    override fun onDestroy() {
        super.onDestroy()
        val h = this.uiHost
        h?.close()
        glView?.release()
        glView?.destroy()
        val rl = this.renderListener
        rl?.dispose()
    }


    override fun onPause() {
        // All surface and sensor teardown shares one try block, so an exception is printed and
        // super.onPause() still runs.
        try {
            val p = this.glView
            // wasContinuous is this surface's own continuous flag and wasForceContinuous the global
            // one. Both are restored after the pause work.
            val wasContinuous = p?.continuousRendering ?: false
            val wasForceContinuous = GLSurfaceManager.forceContinuous
            // forceContinuous is a static shared by every GLSurfaceManager, so it is forced on
            // only for the pause work and restored below.
            GLSurfaceManager.forceContinuous = true
            val gl = this.glView
            if (gl != null && gl.view != null) {
                gl.continuousRendering = true
                gl.view.setRenderMode(1)
            }
            val gl3 = this.glView
            if (gl3 != null) {
                // The same lock guards onResume's update of running and resumed; the event is
                // queued only if the loop was running, so a second pause queues nothing.
                synchronized(gl3.lock) {
                    if (gl3.running) {
                        gl3.running = false
                        gl3.paused = true
                        gl3.view.queueEvent(IndexedRunnable(gl3, 8))
                    }
                }
            }
            val inp = this.androidInput
            if (inp != null) {
                val sm = inp.sensorManager
                // Listeners and sensorManager are nulled so onResume looks the manager up again
                // and registers fresh listeners.
                if (sm != null) {
                    val accelerometer = inp.accelerometerListener
                    if (accelerometer != null) {
                        sm.unregisterListener(accelerometer)
                        inp.accelerometerListener = null
                    }
                    val compass = inp.compassListener
                    if (compass != null) {
                        sm.unregisterListener(compass)
                        inp.compassListener = null
                    }
                    inp.sensorManager = null
                }
                (CloseUtils.app as AppHost).log("AndroidInput", "sensor listener tear down")
            }
            // A finishing activity has its surface manager released and destroyed here; onDestroy
            // then calls both again on the same instance.
            if (this.isFinishing()) {
                this.glView?.release()
                this.glView?.destroy()
            }
            GLSurfaceManager.forceContinuous = wasForceContinuous
            val gl2 = this.glView
            if (gl2 != null && gl2.view != null) {
                // Restored mode: continuous (1) if either flag is set, else when-dirty (0). With
                // wasForceContinuous=false and wasContinuous=true, continuous=true.
                val continuous = GLSurfaceManager.forceContinuous || wasContinuous
                gl2.continuousRendering = continuous
                gl2.view.setRenderMode(if (continuous) 1 else 0)
            }
            gl2?.view?.onPause() // GLSurfaceView.onPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
        val host = this.uiHost
        host?.setObserver(null)
    }

    /**
     * True while the sound holder's resume waits for window focus; cleared when resume runs here
     * or in onWindowFocusChanged.
     */
    var resumePending = false

    override fun onResume() {
        CloseUtils.app = this
        CloseUtils.input = this.androidInput!!
        this.renderListener!!
        CloseUtils.files = this.androidGraphics!!
        CloseUtils.graphics = this.glView!!
        this.taskRunner!!

        val ai = this.androidInput
        if (ai != null) {
            val context: Context = ai.context
            ai.sensorManager = context.getSystemService("sensor") as SensorManager
            // With no sensor of type 1, accelerometerAvailable is false and nothing is registered;
            // otherwise the first listed sensor gets a listener and availability is what
            // registerListener returns.
            if (ai.sensorManager!!.getSensorList(1).isEmpty()) {
                ai.accelerometerAvailable = false
            } else {
                val sensor: Sensor = ai.sensorManager!!.getSensorList(1).get(0)
                val listener = SensorListener(ai)
                ai.accelerometerListener = listener
                ai.accelerometerAvailable = ai.sensorManager!!.registerListener(listener, sensor, 1)
            }
            if (ai.sensorManager == null) {
                ai.sensorManager = context.getSystemService("sensor") as SensorManager
            }
            val defaultSensor = ai.sensorManager!!.getDefaultSensor(2)
            // The default type-2 sensor gets a listener only when it exists and the first
            // registration succeeded.
            if (defaultSensor != null && ai.accelerometerAvailable) {
                val listener = SensorListener(ai)
                ai.compassListener = listener
                ai.sensorManager!!.registerListener(listener, defaultSensor, 1)
            }
            (CloseUtils.app as AppHost).log("AndroidInput", "sensor listener setup")
        }
        val gl = this.glView
        gl?.view?.onResume() // GLSurfaceView.onResume()

        // The first resume only clears firstResume; later ones mark the loop running and resumed
        // under the lock onPause uses.
        if (this.firstResume) this.firstResume = false
        else {
            val gl2 = this.glView
            if (gl2 != null) {
                synchronized(gl2.lock) {
                    gl2.running = true
                    gl2.resumed = true
                }
            }
        }

        // The sound holder resumes now only if the window has focus (1) or focus was never
        // reported (-1). Example: after focus was lost orientation is 0, so resumePending stays
        // true until onWindowFocusChanged(true) sets 1 and resumes it.
        this.resumePending = true
        if (this.orientation == 1 || this.orientation == -1) {
            val rl = this.renderListener
            rl?.resume()
            this.resumePending = false
        }
        super.onResume()

        val host = this.uiHost
        val cr = CloseUtils.input
        // The keyboard observer is attached only when the published input is an AndroidSensorInput
        // and a provider exists; onPause clears it.
        if (cr is AndroidSensorInput && host != null) {
            host.setObserver(cr)
        }

        this.glView!!.view.post(IndexedRunnable(this, 3))
    }


    /**
     * Orientation is 1 with focus and 0 without; gaining focus runs a pending sound resume once.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        applyImmersiveMode(immersiveMode)
        if (hasFocus) {
            orientation = 1
            if (resumePending) {
                val rl = this.renderListener
                rl?.resume()
                resumePending = false
            }
        } else {
            orientation = 0
        }
    }

    var firstResume = true
    val logLevel = 2
    /**
     * -1 until the first focus change; 1 while focused, 0 otherwise.
     */
    var orientation = -1

    var glView: GLSurfaceManager? = null
    var androidInput: AndroidSensorInput? = null
    var renderListener: SoundPoolHolder? = null
    var taskRunner: TaskRunner? = null
    var androidGraphics: StoragePaths? = null
    var config: SkeletonRenderer? = null

    var logger: ResultBase? = null
    var handler: Handler? = null

    var immersiveMode = false

    val eventQueueA: AdViewListener = AdViewListener()
    val eventQueueB: AdViewListener = AdViewListener()
    val runnableQueue: ListenerArray = ListenerArray()

    val pendingResults: AdViewListener = AdViewListener()
    var uiHost: KeyboardHeightProvider? = null

}
