package backend

import android.view.View
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.utils.Disposable
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.SkeletonLoader
import com.esotericsoftware.spine.SkeletonRenderer

/**
 * The skeletons of one Spine surface, by id: the definitions to load and, once loaded, each
 * one's atlas, loader, skeleton, animation state, camera, batch and drawer. callback hears when
 * loadAll has run, with loadContext and loadArgument.
 */
class SkeletonBuilder(definitions: Map<out String?, SkeletonEntry?> = emptyMap()) {
    @JvmField val definitions = LinkedHashMap<String?, SkeletonEntry?>(definitions)
    @JvmField val atlases = HashMap<String?, TextureAtlas?>()
    @JvmField val loaders = HashMap<String?, SkeletonLoader?>()
    @JvmField val skeletons = HashMap<String?, Skeleton?>()
    @JvmField val states = HashMap<String?, AnimationState?>()
    @JvmField val cameras = HashMap<String?, OrthographicCamera?>()
    @JvmField val batches = HashMap<String?, Batch?>()
    @JvmField val renderers = HashMap<String?, SkeletonRenderer?>()
    @JvmField var callback: LoadCallback? = null
    @JvmField var loadContext: Any? = null
    @JvmField var loadArgument: Any? = null
    /** The view the surface sits in; loadSkeleton posts the reload to it. */
    @JvmField var view: View? = null

    fun findSkeleton(id: String?): Skeleton? = skeletons[id]

    /** Frees the GPU side of every loaded skeleton and forgets everything but the definitions. */
    fun disposeAll() {
        for (atlas in atlases.values) (atlas as Disposable?)?.dispose()
        for (batch in batches.values) batch?.dispose()
        atlases.clear()
        loaders.clear()
        skeletons.clear()
        states.clear()
        cameras.clear()
        batches.clear()
        renderers.clear()
    }

    fun interface LoadCallback {
        fun onLoaded(context: Any, argument: Any?)
    }
}
