package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Runs the app the way Android would: the launcher activity first, then every activity the app
 * starts, in front of the one that started it; a finished activity is closed and its result handed
 * back. Taps views by their id name and reports what is on the screen.
 */
class AppDriver {
    private class Screen(val controller: ActivityController<out Activity>, val requestCode: Int)

    val app = RuntimeEnvironment.getApplication()!!
    private val stack = ArrayList<Screen>()

    val current: Activity get() = stack.last().controller.get()

    /** Starts the launcher activity and lets the app run for [seconds]. */
    fun start(seconds: Long = 1): AppDriver {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch, -1)
        return settle(seconds)
    }

    /** Starts the given screen as the first one, as a notification or another app would. */
    fun start(intent: Intent, seconds: Long = 1): AppDriver {
        open(intent, -1)
        return settle(seconds)
    }

    private fun open(intent: Intent, requestCode: Int) {
        stack.lastOrNull()?.controller?.pause()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Screen(Robolectric.buildActivity(cls, intent).setup(), requestCode))
        stack.dropLast(1).lastOrNull()?.controller?.stop()
    }

    /** Runs the main looper for [seconds] of app time, following the screens the app opens and closes. */
    fun settle(seconds: Long = 1): AppDriver {
        repeat((seconds * 10).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(2)
            follow()
        }
        return this
    }

    private fun follow() {
        while (true) {
            val top = stack.lastOrNull() ?: return
            val started = shadowOf(top.controller.get()).nextStartedActivityForResult
            if (started != null && started.intent.component != null) {
                open(started.intent, started.requestCode)
                continue
            }
            if (!top.controller.get().isFinishing) return
            val finished = stack.removeAt(stack.size - 1)
            val activity = finished.controller.get()
            val below = stack.lastOrNull()
            below?.controller?.start()
            if (below != null && finished.requestCode >= 0) {
                val request = Intent(activity.intent).setComponent(activity.componentName)
                shadowOf(below.controller.get()).receiveResult(
                    request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent
                )
            }
            finished.controller.pause().stop().destroy()
            below?.controller?.resume()
        }
    }

    /** Taps the view with this id name on the current screen. */
    fun tap(idName: String, seconds: Long = 1): AppDriver {
        view(idName).performClick()
        return settle(seconds)
    }

    fun view(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        require(id != 0) { "no id named $idName" }
        return requireNotNull(current.window.decorView.findViewById(id)) {
            "no view $idName on ${current.javaClass.simpleName}"
        }
    }

    /** The texts of the text views now shown. */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(current.window.decorView)
        return out
    }

    /** Draws the current screen into a PNG file. */
    fun screenshot(file: File) {
        val root = current.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The current screen and its texts, one line. */
    fun describe() = "${current.javaClass.simpleName}: ${texts().joinToString(" | ")}"
}
