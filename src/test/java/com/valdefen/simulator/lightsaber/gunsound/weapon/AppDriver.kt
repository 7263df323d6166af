package com.valdefen.simulator.lightsaber.gunsound.weapon

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.notification.executed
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

    // A new test is a new process: the splash button's one-tap guard starts clear, as it does
    // when the app starts (its reset is posted on the previous test's main looper).
    init { executed.set(false) }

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

    /**
     * Taps the view with this id name on the current screen (its dialogs and popups first);
     * `list#n` taps item n of the list (RecyclerView) with that id name.
     */
    fun tap(idName: String, seconds: Long = 1): AppDriver {
        if ('#' in idName) return tapItem(idName.substringBefore('#'), idName.substringAfter('#').toInt(), seconds)
        view(idName).performClick()
        return settle(seconds)
    }

    /** Taps item [position] of the list (or tab of the TabLayout) with this id name, scrolling it into view first. */
    fun tapItem(listIdName: String, position: Int, seconds: Long = 1): AppDriver {
        val tabs = view(listIdName) as? com.google.android.material.tabs.TabLayout
        if (tabs != null) {
            requireNotNull(tabs.getTabAt(position)) { "no tab $position in $listIdName" }.view.performClick()
            return settle(seconds)
        }
        val list = view(listIdName) as androidx.recyclerview.widget.RecyclerView
        list.scrollToPosition(position)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY)
        )
        list.layout(list.left, list.top, list.right, list.bottom)
        requireNotNull(list.findViewHolderForAdapterPosition(position)) { "no item $position in $listIdName" }
            .itemView.performClick()
        return settle(seconds)
    }

    /** The window roots of the current screen: its dialogs and popups (newest first), then the screen. */
    fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        fun owner(c: android.content.Context?): Activity? =
            c as? Activity ?: (c as? android.content.ContextWrapper)?.let { owner(it.baseContext) }
        val own = views.filter { it !== current.window.decorView && it.isShown && owner(it.context) === current }
        return own.reversed() + current.window.decorView
    }

    fun view(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        require(id != 0) { "no id named $idName" }
        return requireNotNull(roots().firstNotNullOfOrNull { it.findViewById<View>(id) }) {
            "no view $idName on ${current.javaClass.simpleName}"
        }
    }

    /** The texts of the text views now shown. */
    fun texts(): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown || !v.getGlobalVisibleRect(android.graphics.Rect())) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().reversed().forEach { walk(it) }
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

    /** Leaves the app (the current screen goes to the background) and comes back to it, as Home and then the app's icon would. */
    fun leaveAndReturn(seconds: Long = 1): AppDriver {
        stack.last().controller.pause().stop()
        settle(seconds)
        stack.last().controller.restart().resume()
        return settle(seconds)
    }
}
