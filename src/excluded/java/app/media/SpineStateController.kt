package app.media

import app.render.SkeletonRenderer
import app.task.DispatchTask
import app.weapon.coroutine.RouletteEventListener
import com.badlogic.gdx.backends.android.SpineActivity
import java.util.Objects

/**
 * Forwards slot visibility and skeleton loading to the wrapped renderer; only some methods hold
 * state.lock while they change it.
 */
class SpineStateController(
    @JvmField val state: SkeletonRenderer
) : ParamSink {
    override fun onUpdate(
        target: String?,
        attachmentIndex: Int,
        animationName: String,
        repeatLoop: Boolean,
        speed: Float,
        animationListener: RouletteEventListener?
    ) {
        state.onUpdate(target, attachmentIndex, animationName, repeatLoop, speed, animationListener)
    }

    override fun onRemove(
        target: String?,
        attachmentIndex: Int,
        animationName: String,
        repeatLoop: Boolean,
        speed: Float,
        animationListener: RouletteEventListener?
    ) {
        state.onRemove(target, attachmentIndex, animationName, repeatLoop, speed, animationListener)
    }

    fun loadSkeleton(
        spineActivity: SpineActivity,
        skeletonName: String?,
        proposed: SpineLoadResult?
    ) {
        // The pause, dispose, store and post steps all happen under state.lock, so a locked caller
        // never sees the renderer half-replaced.
        synchronized(state.lock) {
            state.isPaused = true
            try {
                state.dispose()
                // A null skeletonName or proposed value is stored as given, replacing any earlier
                // entry for that key.
                state.data.loadedSkeletons[skeletonName] = proposed
            } catch (throwable: Exception) {
                // failures while disposing or storing are ignored
            }

            val size = state.data.loadedSkeletons.size
            Objects.toString(state.data.view)

            val view = state.data.view
            // If no view is attached, nothing is posted.
            view?.post(
                DispatchTask(
                    22,
                    spineActivity,
                    state
                )
            )
        }
    }

    /**
     * Returns null both when the name has no entry and when its entry is null.
     */
    fun getEntry(name: String?): EffectNode? {
        return if (state.data.effectNodes.keys.contains(name)) {
            state.data.effectNodes[name]
        } else {
            null
        }
    }


    /**
     * Sets d to 1F on the lights of every animation layer; layers with no lights are skipped.
     */
    fun showAllSlots() {
        state.data.animationLayers.forEach { it ->
            it.value.getLights()?.forEach {
                it.getEntry().d = 1F
            }
        }
    }

    fun hideAllSlots() {
        state.data.animationLayers.forEach {
            it.value.getLights()?.forEach {
                it.getEntry().d = 0F
            }
        }
    }

    fun showSlots(attachmentName: String?) {
        synchronized(state.lock) {
            state.getState(attachmentName)?.getLights()?.forEach {
                it.getEntry().d = 1F
            }
        }
    }

    /**
     * Errors go to ConstMath.report instead of reaching the caller.
     */
    fun hideSlots(attachmentName: String?) {
        try {
            state.getState(attachmentName)?.getLights()?.forEach {
                it.getEntry().d = 0F
            }
        } catch (t: Throwable) {
            ConstMath.report(t)
        }
    }

    /**
     * Every light whose a.b equals slotName is changed, not just the first match.
     */
    fun showSlot(attachmentName: String?, slotName: String) {
        synchronized(state.lock) {
            state.getState(attachmentName)?.getLights()?.forEach {
                if (it.a.b == slotName) {
                    it.getEntry().d = 1F
                }
            }
        }
    }

    /**
     * The six listed slot names keep their current d value; all other lights get 1F.
     */
    fun showSlotsExcept(attachmentName: String?) {
        synchronized(state.lock) {
            synchronized(state.lock) {
                state.getState(attachmentName)?.getLights()?.forEach {
                    if (it.a.b != "banji_hong" &&
                        it.a.b != "banji2" &&
                        it.a.b != "jichui_hong" &&
                        it.a.b != "jichui2" &&
                        it.a.b != "dancao_hong" &&
                        it.a.b != "dancao2"
                    ) {
                        it.getEntry().d = 1F
                    }
                }
            }
        }
    }

    fun hideSlot(attachmentName: String?, slotName: String) {
        state.getState(attachmentName)?.getLights()?.forEach {
            if (it.a.b == slotName) {
                it.getEntry().d = 0F
            }
        }
    }
}
