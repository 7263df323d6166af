package app.media

import android.view.View
import android.view.ViewGroup
import controller.ControllerViewListener
import android.widget.FrameLayout
import app.render.SkeletonRenderer
import backend.SkeletonBuilder
import backend.SkeletonEntry
import com.badlogic.gdx.backends.android.SpineActivity

/**
 * Puts a Spine surface for the given skeletons (id to SkeletonEntry) into the attached container:
 * load builds the renderer and the GL view, adds the view, and returns the controller that
 * drives the skeletons. callback hears when every skeleton has been loaded.
 */
class SpineLoader(definitions: Map<String, *>) {
    @JvmField val builder = SkeletonBuilder(definitions.mapValues { it.value as SkeletonEntry? })
    @JvmField var container: ViewGroup? = null
    /** Hears, on the main thread, when the skeletons have loaded. */
    var callback: ControllerViewListener? = null
    /** The same callback, under the name the roulette screen sets it by. */
    var listener: ControllerViewListener?
        get() = callback
        set(value) {
            callback = value
        }

    fun attachTo(view: ViewGroup) {
        container = view
        builder.view = view
    }

    suspend fun load(activity: SpineActivity<*, *>): SpineStateController {
        val renderer = SkeletonRenderer(builder)
        val view = activity.createView(renderer, activity.setupInfo ?: SettingsHolder())
        container?.addView(view, FrameLayout.LayoutParams(-1, -1))
        val controller = SpineStateController(renderer)
        builder.loadContext = controller
        builder.loadArgument = view
        builder.callback = SkeletonBuilder.LoadCallback { context, argument ->
            val loadedView = argument as View
            loadedView.post { callback?.onControllerView(context as SpineStateController, loadedView) }
        }
        return controller
    }

    companion object {
        @JvmStatic
        fun attach(loader: SpineLoader, view: ViewGroup) = loader.attachTo(view)

        @JvmStatic
        suspend fun load(loader: SpineLoader, activity: SpineActivity<*, *>): SpineStateController = loader.load(activity)
    }
}
