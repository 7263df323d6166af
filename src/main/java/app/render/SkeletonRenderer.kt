/*
 * Loads, animates and draws Spine skeletons for a GL surface, keyed by string ids held in the maps
 * of a SkeletonBuilder. loadAll runs loadSkeleton for each definition, which fills that id's
 * renderer, camera, atlas, loader, batch, skeleton and state entries. updateSkeletons fits the
 * cameras to the screen, render advances and draws every skeleton each frame, and onUpdate and
 * onRemove queue or replace animations. pause, resume, dispose, render, loadAll, onUpdate and
 * onRemove hold the LockHandle in lock while they touch the builder's maps; getState and
 * updateSkeletons do not take it.
 */
package app.render

import android.opengl.GLES20
import backend.AssetFileHandle
import backend.SkeletonAnimator
import backend.SkeletonBuilder
import backend.SkeletonEntry
import com.badlogic.gdx.files.FileHandle
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.input.GestureDetector
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.viewport.ScreenViewport
import stage.StageHolder
import com.badlogic.gdx.input.GestureDetector.GestureAdapter
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.AnimationState.AnimationStateListener
import com.esotericsoftware.spine.AnimationStateData
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.SkeletonBinary
import com.esotericsoftware.spine.SkeletonData
import com.esotericsoftware.spine.SkeletonJson
import com.esotericsoftware.spine.SkeletonLoader
import com.esotericsoftware.spine.SkeletonRenderer as SkeletonDrawer
import com.esotericsoftware.spine.SlotData
import com.esotericsoftware.spine.attachments.ClippingAttachment
import com.esotericsoftware.spine.attachments.MeshAttachment
import globals.CloseUtils as Engine
import logging.Logger
import sync.LockHandle
import app.notification.WeaponCatalog
import java.io.File

/**
 * The listener of a Spine GL surface: loads every skeleton of its SkeletonBuilder (data), draws
 * them each frame with their own camera and batch, and queues animations on their states. lock
 * guards the builder's maps; isPaused stops drawing.
 */
class SkeletonRenderer : SkeletonAnimator {
    /**
     * Holds the SkeletonBuilder passed to the constructor; builder() casts it back on every
     * access.
     */
    @JvmField var data: Any? = null
    /**
     * Created once in the constructor and used as the monitor by every synchronized block of this
     * class.
     */
    @JvmField var lock: Any? = null
    /**
     * Only render reads this flag; pause and dispose set it and resume clears it.
     */
    @JvmField var isPaused = false
    @JvmField val kind: Int

    constructor(builder: SkeletonBuilder) {
        kind = 4
        this.data = builder
        lock = LockHandle()
    }

    fun pause() {
        // Pause animations
        synchronized(lock as LockHandle) {
            // A state with timeScale 0 still gets update calls from render, but its animations do
            // not advance.
            isPaused = true

            if (builder().states.isNotEmpty()) {
                // Iterates the definitions rather than the states, so an id whose load failed has
                // no state and is skipped through the null check.
                for (entry in builder().definitions.entries) {
                    val key = entry.key as String?
                    val skeletonRendererObject = builder().states[key] as AnimationState?
                    skeletonRendererObject?.timeScale = 0.0f
                }
            }
        }
    }

    fun resume() {
        // Resume animations
        synchronized(lock as LockHandle) {
            isPaused = false

            if (builder().states.isNotEmpty()) {
                for (entry in builder().definitions.entries) {
                    val key = entry.key as String?
                    val skeletonRendererObject = builder().states[key] as AnimationState?
                    skeletonRendererObject?.timeScale = 1.0f
                }
            }
        }
    }

    override fun dispose() {
        // Disposes the builder's contents under the lock and sets isPaused so render draws
        // nothing.
        synchronized(lock as LockHandle) {
            isPaused = true
            builder().disposeAll()
        }
    }

    /**
     * addAnimation queues the animation after whatever is already on the track, starting after
     * delay seconds. Setting timeScale to 1 lets a state that loadSkeleton left at 0 start moving.
     */
    override fun onUpdate(id: String?, track: Int, animationName: String, loop: Boolean, delay: Float, callback: AnimationStateListener?) {
        synchronized(lock as LockHandle) {
            // Ignore ids without an animation state
            if (id !in builder().states.keys) return

            (builder().states[id] as AnimationState?)?.let {
                try {
                    val entry = it.addAnimation(track, animationName, loop, delay)
                    it.timeScale = 1f

                    callback?.let { clbk ->
                        // The listener hears this animation only, not later ones of the state.
                        entry.listener = clbk
                    }
                } catch (e: Throwable) {
                    // Failures are logged and not rethrown, so the caller gets no sign that
                    // nothing was queued.
                    Logger.logError(e)
                }
            }
        }
    }

    /**
     * Unlike onUpdate, this uses setAnimation, which replaces the track's current animation at
     * once and takes no delay. For example, with one track, track 0 is replaced and a call for
     * track 1 does nothing.
     */
    override fun onRemove(
        id: String?, track: Int, animationName: String, loop: Boolean, delay: Float, callback: AnimationStateListener?
    ) {
        synchronized(lock as LockHandle) {
            // Ignore ids without an animation state
            if (id !in builder().states.keys) return

            (builder().states[id] as AnimationState?)?.let { state ->
                try {
                    // Only tracks that already exist can be replaced
                    state.takeIf { track < it.getTracks().size }?.apply {
                        val entry = setAnimation(track, animationName, loop)
                        this.timeScale = 1f
                        callback?.let { clbk ->
                            entry.listener = clbk
                        }
                    }
                } catch (e: Throwable) {
                    Logger.logError(e)
                }
            }
        }
    }

    /**
     * Returns the Skeleton, not the AnimationState, and returns null for an id that has a skeleton
     * but no state. It reads the maps without the lock.
     */
    fun getState(id: String?): Skeleton? {
        val builder = builder()
        return if (id !in builder.states.keys) null
        else builder.skeletons[id] as Skeleton?
    }

    fun builder(): SkeletonBuilder {
        return data as SkeletonBuilder
    }

    /**
     * For each id the order is: advance and apply the state, update the world transform, update
     * the camera, copy its matrix into the batch, then begin, draw and end. Applying before
     * updateWorldTransform makes the drawn bones reflect this frame's pose.
     */
    fun render() {
        // Draw every loaded skeleton with its own camera and batch
        synchronized(lock as LockHandle) {
            if (!isPaused) {
                // With no batches at all, the screen is not cleared either.
                if (builder().batches.isEmpty()) return
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                GLES20.glClearColor(0f, 0f, 0f, 0f)
                for (entry in builder().definitions.entries) {
                    val key = entry.key as String?
                    val state = builder().states[key] as AnimationState?
                    if (state != null) {
                        try {
                            // A null graphics object throws here, and the catch below prints it
                            // and goes on to draw the skeleton in its last pose.
                            state.update(Engine.graphics!!.deltaTime)
                            state.apply(builder().skeletons[key] as Skeleton?)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    (builder().skeletons[key] as Skeleton?)?.updateWorldTransform()
                    (builder().cameras[key] as OrthographicCamera?)?.update()
                    // Creates a batch for an id that has none, choosing the type by the same rule
                    // as loadSkeleton.
                    if (builder().batches[key] == null) {
                        val current = builder()
                        val batches = current.batches
                        val batch = if (current.skeletons[key] != null && hasMeshAttachment((builder().skeletons[key]!! as Skeleton).data)) PolygonSpriteBatch() else SpriteBatch()
                        batches[key] = batch
                    }
                    val batchRenderer = builder().batches[key] as Batch?
                    if (batchRenderer != null) {
                        val matrix = batchRenderer.getProjectionMatrix()
                        if (matrix != null) {
                            val camera = builder().cameras[key] as OrthographicCamera?
                            val values = camera!!.combined.`val`
                            val target = matrix.`val`
                            // Copies the camera's combined matrix over the batch projection (a
                            // Matrix4 holds 16 floats), so the drawer renders in that camera's
                            // world coordinates.
                            System.arraycopy(values, 0, target, 0, target.size)
                        }
                    }
                    (builder().batches[key] as Batch?)?.begin()
                    if (builder().skeletons[key] != null && builder().batches[key] != null) {
                        val drawer = builder().renderers[key] as SkeletonDrawer?
                        drawer?.draw(builder().batches[key] as Batch?, builder().skeletons[key] as Skeleton?)
                    }
                    (builder().batches[key] as Batch?)?.end()
                }
            }
        }
    }

    /**
     * The gesture detector becomes the input processor before the lock is taken, so it is
     * installed even when there is nothing to load.
     */
    fun loadAll() {
        val handler = GestureDetector(GestureAdapter())
        WeaponCatalog.touchHandler = handler
        Engine.input.setInputProcessor(handler)
        synchronized(lock as LockHandle) {
            System.currentTimeMillis()
            val skeletonData = builder().definitions
            // Returning here also skips the onLoaded callback below.
            if (skeletonData == null || skeletonData.isEmpty()) {
                return
            }

            for (entry in builder().definitions.entries) {
                loadSkeleton(this, entry.key as String?, entry.value as SkeletonEntry?)
            }

            val current = builder()
            val atlasMap = current.callback
            if (atlasMap != null) {
                // When a callback is set, loadContext must be non-null, or this throws.
                val m = current.loadContext!!
                atlasMap.onLoaded(m, builder().loadArgument)
            }
        }
    }

    /**
     * Each camera is placed at half its zoomed viewport, so the world origin sits at the
     * bottom-left corner. For example, 1080x1920 at zoom 1 gives position (540, 960) and shows x
     * 0..1080 and y 0..1920.
     */
    fun updateSkeletons() {
        // Fit each skeleton's camera to the current screen size
        val builder = builder()
        for (entry in builder.definitions.entries) {
            val id = entry.key as String?
            val camera = builder.cameras[id] as OrthographicCamera? ?: continue
            // Without a graphics object, no camera is changed.
            val system = Engine.graphics ?: continue
            val width = system.width
            val height = system.height
            camera.up.set(0f, 1f, 0f)
            camera.direction.set(0f, 0f, -1f)
            val zoom = camera.zoom
            camera.position.set(
                zoom * width / 2f,
                zoom * height / 2f,
                0f
            )
            camera.viewportWidth = width
            camera.viewportHeight = height
            camera.update()
        }
        // The stage's viewport spans the same world as these cameras (screen pixels, origin at the
        // bottom left), so touches on the surface unproject into the skeletons' coordinates.
        val batch = builder.batches.values.firstOrNull() as Batch?
        if (batch != null && Engine.graphics != null) StageHolder.stage = Stage(ScreenViewport(), batch)
    }

    companion object {
        @JvmStatic
        fun hasMeshAttachment(skeleton: SkeletonData?): Boolean {
            if (skeleton == null || skeleton.slots.size == 0) return false
            for (item in skeleton.slots) {
                val slot = item as SlotData
                val attachment = slot.attachmentName?.let { skeleton.defaultSkin?.getAttachment(slot.index, it) }
                if (attachment is MeshAttachment || attachment is ClippingAttachment) return true
            }
            return false
        }

        @JvmStatic
        fun loadSkeleton(renderer: SkeletonRenderer, skeletonId: String?, skeletonData: SkeletonEntry?) {
            val data = renderer.data as SkeletonBuilder
            if (skeletonId == null || skeletonData == null) return
            // Each step stores its result in the builder's map for this id, so an exception
            // partway through leaves the earlier entries in place and no state. The catch keeps
            // one failed skeleton from stopping loadAll's loop.
            try {
                val baseFromAssets = skeletonData.fromAssets
                val atlasPath = skeletonData.atlasPath
                val skeletonFile = skeletonData.skeletonPath
                val material = SkeletonDrawer().apply {
                    // Premultiplied alpha must agree with the atlas textures, or edges are blended
                    // wrongly.
                    this.setPremultipliedAlpha(true)
                }
                // The renderer and camera are stored before the path checks, so a missing path
                // still leaves both entries for this id.
                data.renderers[skeletonId] = material
                data.cameras[skeletonId] = OrthographicCamera()
                if (atlasPath == null || atlasPath.isEmpty()) throw RuntimeException("atlasPath must not be null")
                if (skeletonFile == null || skeletonFile.isEmpty()) throw RuntimeException("skeletonFileHandle is null")

                // fromAssets picks between the app's assets and a plain file path; the skeleton
                // file below is opened the same way.
                val atlasFileHandle = if (baseFromAssets) AssetFileHandle(
                    Engine.files.assets, atlasPath
                )
                else FileHandle(File(atlasPath))
                data.atlases[skeletonId] = TextureAtlas(atlasFileHandle)
                val atlas = data.atlases[skeletonId] as TextureAtlas?
                val newLoader: SkeletonLoader = if (skeletonFile.endsWith("json")) SkeletonJson(
                    atlas
                ) else SkeletonBinary(atlas)
                data.loaders[skeletonId] = newLoader
                val loader = data.loaders[skeletonId] as SkeletonLoader?
                val loadedData = loader?.readSkeletonData(
                    if (baseFromAssets) AssetFileHandle(
                        Engine.files.assets, skeletonFile
                    ) else FileHandle(
                        File(
                            skeletonFile
                        )
                    )
                )
                data.batches[skeletonId] = if (hasMeshAttachment(loadedData)) PolygonSpriteBatch() else SpriteBatch()
                val newSkeleton = Skeleton(loadedData)
                data.skeletons[skeletonId] = newSkeleton
                val animationData = AnimationStateData(loadedData)
                val newState = AnimationState(animationData)
                data.states[skeletonId] = newState
                val skeleton = data.skeletons[skeletonId] as Skeleton?

                skeleton?.let {
                    val baseX = WeaponCatalog.baseX
                    // A nonzero catalog base overrides the entry's own scale. For example, baseX 2
                    // and factorX 0.5 give scaleX 1, while baseX 0 keeps skeletonData.scaleX.
                    val w: Float = if (baseX == 0f) skeletonData.scaleX else baseX * WeaponCatalog.factorX
                    val baseY = WeaponCatalog.baseY
                    val h: Float = if (baseY == 0f) skeletonData.scaleY else WeaponCatalog.factorY * baseY
                    it.scaleX = w
                    it.scaleY = h
                }

                val camera = data.cameras[skeletonId] as OrthographicCamera?
                camera?.zoom = 1f
                val state = data.states[skeletonId] as AnimationState?
                state?.timeScale = 0.0f
            } catch (e: Throwable) {
                Logger.logError(e)
            }
        }
    }
}
