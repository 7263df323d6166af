package playback

import android.view.ViewGroup
import android.widget.FrameLayout
import app.media.SettingsHolder
import app.render.SkeletonRenderer
import com.badlogic.gdx.backends.android.SpineActivity

/**
 * Re-creates the Spine surface of a renderer whose skeletons changed (SpineStateController
 * .loadSkeleton): a new GL view replaces the old one in the builder's container, and the new
 * surface loads every definition again.
 */
class SpineSetup(
    @JvmField val activity: SpineActivity<*, *>,
    @JvmField val renderer: SkeletonRenderer,
    @JvmField val unused: Any?
) {
    suspend fun run() {
        val container = renderer.builder().view as? ViewGroup ?: return
        val view = activity.createView(renderer, activity.setupInfo ?: SettingsHolder())
        container.removeAllViews()
        renderer.builder().loadArgument = view
        container.addView(view, FrameLayout.LayoutParams(-1, -1))
        renderer.resume()
    }
}
