/*
 * Wraps a SkeletonRenderer so screens can drive Spine skeletons by name: animation calls are
 * forwarded to the renderer's onUpdate and onRemove, and slots are shown or hidden by setting
 * their colour alpha to 1 or 0. Skeletons are found through the renderer's getState or its
 * builder's maps, and loadSkeleton replaces one definition and then posts a DispatchTask to the
 * renderer's view. Methods that synchronize use state.lock, which must not be null because the !!
 * throws otherwise; showAllSlots, hideAllSlots, hideSlots, hideSlot and getEntry take no lock. The
 * short aliases near the end only forward to these methods.
 */
package app.media

import app.render.SkeletonRenderer
import backend.SkeletonBuilder
import backend.SkeletonEntry
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.AnimationState.AnimationStateListener
import logging.Logger
import app.task.DispatchTask
import com.badlogic.gdx.backends.android.SpineActivity
import java.util.Objects

class SpineStateController(
    @JvmField val state: SkeletonRenderer
) : ParamSink {
    override fun onUpdate(
        name: String?,
        track: Int,
        animationName: String,
        loop: Boolean,
        delay: Float,
        listener: AnimationStateListener?
    ) {
        state.onUpdate(name, track, animationName, loop, delay, listener)
    }

    override fun onRemove(
        name: String?,
        track: Int,
        animationName: String,
        loop: Boolean,
        delay: Float,
        listener: AnimationStateListener?
    ) {
        state.onRemove(name, track, animationName, loop, delay, listener)
    }

    fun loadSkeleton(
        spineActivity: SpineActivity<*, *>,
        skeletonName: String?,
        proposed: SkeletonEntry?
    ) {
        // The lock is held across pausing, disposal, storing the new entry and posting, so the
        // locked slot and transform calls cannot run in between.
        synchronized(state.lock!!) {
            state.isPaused = true
            // Because errors from dispose or from storing the entry are swallowed, the view still
            // gets the task afterwards.
            try {
                state.dispose()
                state.builder().definitions[skeletonName] = proposed
            } catch (throwable: Exception) {
                // failures while disposing or storing are ignored
            }

            val size = state.builder().definitions.size
            Objects.toString(state.builder().view)

            val view = state.builder().view
            // View.post queues the task on the view's thread, so it runs later, after this lock
            // has been released; with no view, nothing is posted.
            view?.post(
                DispatchTask(
                    22,
                    spineActivity,
                    state
                )
            )
        }
    }

    fun getEntry(name: String?): AnimationState? {
        // A name absent from the states map gives null, and so does a name stored with a null
        // value.
        return if (state.builder().states.keys.contains(name)) {
            state.builder().states[name]
        } else {
            null
        }
    }


    fun showAllSlots() {
        state.builder().skeletons.forEach { it ->
            it.value?.slots?.forEach {
                it.color.a = 1F
            }
        }
    }

    fun hideAllSlots() {
        state.builder().skeletons.forEach {
            it.value?.slots?.forEach {
                it.color.a = 0F
            }
        }
    }

    fun showSlots(attachmentName: String?) {
        synchronized(state.lock!!) {
            state.getState(attachmentName)?.slots?.forEach {
                it.color.a = 1F
            }
        }
    }

    fun hideSlots(attachmentName: String?) {
        try {
            state.getState(attachmentName)?.slots?.forEach {
                it.color.a = 0F
            }
        } catch (t: Throwable) {
            // Unlike hideSlot, this variant catches any Throwable from the lookup or the loop and
            // logs it instead of letting it propagate.
            Logger.logError(t)
        }
    }

    fun showSlot(attachmentName: String?, slotName: String) {
        synchronized(state.lock!!) {
            state.getState(attachmentName)?.slots?.forEach {
                // Every slot whose data name equals slotName is shown, so duplicate names are all
                // affected, and no match changes nothing.
                if (it.data.name == slotName) {
                    it.color.a = 1F
                }
            }
        }
    }

    fun showSlotsExcept(attachmentName: String?) {
        synchronized(state.lock!!) {
            // The inner block takes the same lock again, which the JVM allows for the thread that
            // already holds it.
            synchronized(state.lock!!) {
                state.getState(attachmentName)?.slots?.forEach {
                    // The six named slots keep whatever alpha they had; every other slot is made
                    // fully opaque.
                    if (it.data.name != "banji_hong" &&
                        it.data.name != "banji2" &&
                        it.data.name != "jichui_hong" &&
                        it.data.name != "jichui2" &&
                        it.data.name != "dancao_hong" &&
                        it.data.name != "dancao2"
                    ) {
                        it.color.a = 1F
                    }
                }
            }
        }
    }

    fun hideSlot(attachmentName: String?, slotName: String) {
        state.getState(attachmentName)?.slots?.forEach {
            if (it.data.name == slotName) {
                it.color.a = 0F
            }
        }
    }

    /** The animation state of one skeleton, or null when it has none. */
    fun getState(name: String?): AnimationState? = getEntry(name)

    /** The loaded skeletons, looked up by id. */
    val scene: SkeletonBuilder
        get() = state.builder()

    /**
     * Returns the same builder as scene.
     */
    val skeletons: SkeletonBuilder
        get() = state.builder()

    @JvmField val renderer: SkeletonRenderer = state

    // The same calls under the names the screens use.
    fun show(name: String?) = showSlots(name)

    fun hide(name: String?) = hideSlots(name)

    /** Hides every slot of a part, as when the gun is put away for reloading. */
    fun reset(name: String?) = hideSlots(name)

    fun showAttachment(name: String?, slotName: String) = showSlot(name, slotName)

    fun hideAttachment(name: String?, slotName: String) = hideSlot(name, slotName)

    /** Takes one slot of a part out of view, as when its bullet drops out of the cylinder. */
    fun play(name: String?, slotName: String) = hideSlot(name, slotName)

    fun setAttachment(name: String?, slotName: String) = showSlot(name, slotName)

    /** Poses every loaded skeleton now, so bone positions can be read before the next frame. */
    fun applyTransforms() {
        synchronized(state.lock!!) {
            state.builder().skeletons.values.forEach { it?.updateWorldTransform() }
        }
    }

    @JvmOverloads
    fun playAnimation(name: String?, track: Int, animationName: String, loop: Boolean = false, delay: Float = 0f, listener: AnimationStateListener? = null) =
        onUpdate(name, track, animationName, loop, delay, listener)

    @JvmOverloads
    fun addAnimation(name: String?, track: Int, animationName: String, loop: Boolean, delay: Float = 0f, listener: AnimationStateListener? = null) =
        onUpdate(name, track, animationName, loop, delay, listener)

    /**
     * setAnimation goes to onRemove with the same arguments.
     */
    @JvmOverloads
    fun setAnimation(name: String?, track: Int, animationName: String, loop: Boolean, delay: Float = 0f, listener: AnimationStateListener? = null) =
        onRemove(name, track, animationName, loop, delay, listener)

    /** Adds (or replaces) one skeleton and rebuilds the surface with it. */
    fun addLayer(spineActivity: SpineActivity<*, *>, name: String?, entry: SkeletonEntry?) = loadSkeleton(spineActivity, name, entry)
}
