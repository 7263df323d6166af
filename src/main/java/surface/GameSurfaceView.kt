package surface

import android.content.Context
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import app.media.GLSurfaceManager
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext

/**
 * The GL view of a SpineActivity; its renderer is the activity's GLSurfaceManager. Where the host
 * has no EGL display (a JVM without GL), the GL thread can never run, so the renderer is driven
 * from the main looper instead, the way the GL thread would drive it: created
 * and changed once the view has a size, then one frame per vsync (or per requestRender when not
 * continuous) while resumed.
 */
class GameSurfaceView(context: Context, @JvmField val manager: GLSurfaceManager) : GLSurfaceView(context) {
    private val hasGl = hasEglDisplay()
    private var frameWidth = -1
    private var frameHeight = -1
    // Like GLSurfaceView's GL thread, a new view draws once it has a size, without an onResume.
    private var resumed = true
    private var renderMode = RENDERMODE_CONTINUOUSLY
    private var created = false

    // One frame per 16 ms on the main looper (a vsync callback would run all due frames at once
    // where the clock is stepped by hand).
    private val frameCallback = object : Runnable {
        override fun run() {
            if (!resumed) return
            drawFrame()
            if (renderMode == RENDERMODE_CONTINUOUSLY) frames.postDelayed(this, 16)
        }
    }
    private val frames = Handler(Looper.getMainLooper())

    init {
        if (hasGl) {
            setEGLContextClientVersion(2)
            setRenderer(manager)
        }
    }

    private fun drawFrame() {
        if (width == 0 || height == 0) return
        if (!created) {
            created = true
            manager.onSurfaceCreated(null, null)
        }
        if (width != frameWidth || height != frameHeight) {
            frameWidth = width
            frameHeight = height
            manager.onSurfaceChanged(null, width, height)
        }
        manager.onDrawFrame(null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!hasGl) requestRender()
    }

    override fun setRenderMode(renderMode: Int) {
        if (hasGl) super.setRenderMode(renderMode) else this.renderMode = renderMode
    }

    override fun requestRender() {
        if (hasGl) super.requestRender() else if (resumed) {
            frames.removeCallbacks(frameCallback)
            frames.post(frameCallback)
        }
    }

    override fun queueEvent(r: Runnable) {
        if (hasGl) super.queueEvent(r) else post(r)
    }

    override fun onResume() {
        if (hasGl) super.onResume() else {
            resumed = true
            requestRender()
        }
    }

    override fun onPause() {
        if (hasGl) super.onPause() else {
            resumed = false
            frames.removeCallbacks(frameCallback)
        }
    }

    override fun onAttachedToWindow() {
        if (hasGl) super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        if (hasGl) super.onDetachedFromWindow() else stopFrames()
    }

    fun stopFrames() {
        if (!hasGl) {
            resumed = false
            frames.removeCallbacks(frameCallback)
        }
    }

    companion object {
        @JvmStatic
        fun hasEglDisplay(): Boolean = try {
            val egl = EGLContext.getEGL() as EGL10
            val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
            display != null && display != EGL10.EGL_NO_DISPLAY && egl.eglInitialize(display, IntArray(2))
        } catch (t: Throwable) {
            false
        }
    }
}
