package app.render

import android.content.Context
import android.opengl.GLES20
import android.os.Build
import android.os.Handler
import androidx.tracing.Trace
import animation.AnimationStateData
import attachments.MeshAttachment
import attachments.PolygonAttachment
import backend.AssetFileHandle
import backend.SkeletonAnimator
import backend.SkeletonBuilder
import backend.SkeletonEntry
import game.texture.parse.BatchRenderer
import batch.PolygonBatch
import batch.SpriteBatch
import batch.TextureAtlas
import camera.OrthoCamera
import checker.TypeConstructorEquality
import com.badlogic.gdx.utils.BufferUtils
import common.AppModule
import common.ItemList
import descriptors.CallableDescriptor
import descriptors.TypeParameterDescriptor
import engine.Engine
import equivalence.CallablePairMatcher
import equivalence.DescriptorEquivalence
import files.FileHandle
import gesture.TouchListener
import graphics.IndexData
import input.TouchHandler
import listener.AnimationListener
import logging.Logger
import receiver.EventReceiver
import receiver.ReceiverListener
import registry.RegistryFactory
import request.Request
import spine.AnimationState
import spine.Event
import spine.EventType
import spine.Skeleton
import spine.SkeletonData
import spine.SkeletonDrawer
import spine.SkeletonLoader
import spine.SlotData
import sync.LockHandle
import sync.Locks
import types.TypeConstructor
import util.CollectionUtils
import util.MemoizedSupplier
import util.ValueSupplier
import app.notification.WeaponCatalog
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ShortBuffer
import java.util.Collections
import java.util.WeakHashMap

/**
 * Each constructor sets up a different role and fixes kind, and data, lock and isPaused mean
 * something different in each. Call only the methods that match the constructor used, because each
 * method casts data or lock to its own type and throws ClassCastException otherwise.
 */
class SkeletonRenderer : SkeletonAnimator, ValueSupplier<Any?>, IndexData, TypeConstructorEquality {
    @JvmField var data: Any? = null
    @JvmField var lock: Any? = null
    @JvmField var isPaused = false
    @JvmField val kind: Int

    override fun getBuffer(writable: Boolean): ShortBuffer? = data as ShortBuffer?

    override fun setIndices(indices: ShortArray, count: Int) {
        val dataBuffer = data as ShortBuffer
        dataBuffer.clear()
        dataBuffer.put(indices, 0, count)
        dataBuffer.flip()
        val byteBuffer: Buffer = lock as ByteBuffer
        byteBuffer.position(0)
        // The byte view's limit must match the short view. Each index is 2 bytes, so 6 indices
        // give a limit of 12.
        byteBuffer.limit(count shl 1)
    }

    /**
     * A buffer built for zero indices reports 0 for both counts even though one slot exists.
     */
    override fun getNumMaxIndices(): Int = if (isPaused) 0 else (data as ShortBuffer).capacity()
    override fun getNumIndices(): Int = if (isPaused) 0 else (data as ShortBuffer).limit()

    override fun bind() {}

    override fun invalidate() {}

    override fun unbind() {}

    constructor(first: CallableDescriptor, second: CallableDescriptor, allowCopies: Boolean) {
        kind = 9
        isPaused = allowCopies
        data = first
        lock = second
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            2 -> {}
            else -> {
                data = Collections.newSetFromMap(WeakHashMap<Request, Boolean>())
                lock = HashSet<Request>()
            }
        }
    }

    constructor(maxIndices: Int) {
        kind = 6
        val empty = maxIndices == 0
        isPaused = empty
        // Zero maxIndices still allocates one index, 2 bytes, and isPaused records that the buffer
        // is really empty. For example, 100 indices take 200 bytes.
        val buffer = BufferUtils.d((if (empty) 1 else maxIndices) * 2)
        lock = buffer
        val indexBuffer: Buffer = buffer.asShortBuffer()
        data = indexBuffer
        // Flipping fresh buffers sets their limit to 0, so getNumIndices reports 0 until
        // setIndices fills them.
        indexBuffer.flip()
        buffer.flip()
    }

    constructor(context: Context, handler: Handler, listener: ReceiverListener) {
        kind = 3
        data = context.applicationContext
        lock = EventReceiver(this, handler, listener)
    }

    constructor(builder: SkeletonBuilder) {
        kind = 4
        this.data = builder
        lock = Locks.create()
    }

    constructor(polygons: FloatArray) {
        kind = 7
        if (polygons.size < 6) throw java.lang.IllegalArgumentException("polygons must contain at least 3 points.")
         data = polygons


        // Here isPaused marks the vertex copy in lock as stale, so isPointInPolygon rebuilds it on
        // the next call.
        isPaused = true
    }

    constructor(context: Context) {
        kind = 0
        lock = HashSet<Request>()
        val contextSupplier = ContextSupplier(context)
        val memoizedSupplier = MemoizedSupplier(contextSupplier)
        val callback = StateCallback(this)
        data = if (Build.VERSION.SDK_INT >= 24) CallbackMonitor(memoizedSupplier, callback) else BroadcastMonitor(context, memoizedSupplier, callback)
    }

    constructor(glide: com.bumptech.glide.b_2, modules: ArrayList<*>, module: AppModule?) {
        kind = 5
        data = glide
        lock = modules
    }

    constructor(state: AnimationState) {
        kind = 8
        lock = state
        data = ItemList()
    }

    fun pause() {
        // Pause animations
        synchronized(lock as LockHandle) {
            // The flag is set under the same lock that render checks, so drawing stops on the next
            // frame.
            isPaused = true

            // This loops over definitions, not states, so ids without a state are skipped by the
            // null-safe call.
            if (builder().states.isNotEmpty()) {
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

    fun unregister() {
        // Here isPaused tracks whether the receiver is registered, so repeated calls do nothing.
        if (isPaused) {
            (data as Context).unregisterReceiver(lock as EventReceiver)
            isPaused = false
        }
    }

    fun removeRequest(request: Request?): Boolean {
        // A null request counts as removed and returns true.
        return if (request == null) {
            true
        } else {
            val remove = (data as MutableSet<Any?>).remove(request)
            // The HashSet removal is evaluated first, so both sets are always cleaned even when
            // the weak set already held the request.
            val remove2 = (lock as HashSet<Any?>).remove(request) || remove
            if (remove2) {
                request.clear()
            }
            remove2
        }
    }

    override fun dispose() {
        when (kind) {
            // Kind 4 disposes the builder's contents under the lock and sets isPaused so render
            // draws nothing. Every other kind frees the ByteBuffer held in lock.
            4 -> synchronized(lock as LockHandle) {
                isPaused = true
                builder().disposeAll()
            }
            else -> BufferUtils.b(lock as ByteBuffer)
        }
    }

    override fun get(): Any? {
        // isPaused guards against re-entry here. It is cleared in finally so a failed
        // createRegistry does not block later calls.
        if (isPaused) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        Trace.beginSection("Glide registry")
        isPaused = true
        try {
            return RegistryFactory.createRegistry(data as com.bumptech.glide.b_2, lock as ArrayList<*>)
        } finally {
            isPaused = false
            Trace.endSection()
        }
    }

    override fun onUpdate(id: String, track: Int, animationName: String, loop: Boolean, speed: Float, callback: AnimationListener?) {
        synchronized(lock as LockHandle) {
            // Ignore ids without an animation state
            if (id !in builder().states.keys) return

            (builder().states[id] as AnimationState?)?.let {
                try {
                    it.addAnimation(track, animationName, loop, speed)
                    // loadSkeleton and pause leave timeScale at 0, so queuing an animation
                    // restarts playback.
                    it.timeScale = 1f

                    callback?.let { clbk ->
                        it.listeners.add(clbk)
                    }
                } catch (e: Throwable) {
                    // Errors are logged and not rethrown, so a bad animation name does not reach
                    // the caller.
                    Logger.logError(e)
                }
            }
        }
    }

    override fun onRemove(
        away: String, habit: Int, animationName: String, classIfEmpty: Boolean, dropThreshold: Float, listener: AnimationListener?
    ) {
        synchronized(lock as LockHandle) {
            // Ignore ids without an animation state
            if (away !in builder().states.keys) return

            (builder().states[away] as AnimationState?)?.let { state ->
                try {
                    // Only tracks that already exist can be replaced
                    state.takeIf { habit < it.tracks.size }?.apply {
                        setAnimation(habit, animationName, classIfEmpty)
                        this.timeScale = 1f
                        listener?.let { clbk ->
                            this.listeners.add(clbk)
                        }
                    }
                } catch (e: Throwable) {
                    Logger.logError(e)
                }
            }
        }
    }

    fun getState(id: String): Skeleton? {
        val builder = builder()
        // A skeleton that has no animation state is reported as null.
        return if (id !in builder.states.keys) null
        else builder.skeletons[id] as Skeleton?
    }

    private fun builder(): SkeletonBuilder {
        return data as SkeletonBuilder
    }

    fun render() {
        // Draw every loaded skeleton with its own camera and batch
        synchronized(lock as LockHandle) {
            if (!isPaused) {
                // When nothing is loaded, the method returns before clearing.
                if (builder().batches.isEmpty()) return
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                GLES20.glClearColor(0f, 0f, 0f, 0f)
                for (entry in builder().definitions.entries) {
                    val key = entry.key as String?
                    val state = builder().states[key] as AnimationState?
                    if (state != null) {
                        try {
                            // A failure here is printed and drawing continues with the skeleton's
                            // previous pose.
                            state.update(Engine.graphics!!.deltaTime)
                            state.applyTo(builder().skeletons[key] as Skeleton?)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    (builder().skeletons[key] as Skeleton?)?.updateWorldTransform(3)
                    (builder().cameras[key] as OrthoCamera?)?.update()
                    // A missing batch is recreated with the same mesh test that loadSkeleton uses.
                    if (builder().batches[key] == null) {
                        val current = builder()
                        val batches = current.batches
                        val batch = if (current.skeletons[key] != null && hasMeshAttachment((builder().skeletons[key]!! as Skeleton).data)) PolygonBatch() else SpriteBatch()
                        batches[key] = batch
                    }
                    val batchRenderer = builder().batches[key] as BatchRenderer?
                    if (batchRenderer != null) {
                        // The camera's combined matrix is copied by value into the batch's matrix.
                        // Every id that has a batch must also have a camera.
                        val matrix = batchRenderer.getProjectionMatrix()
                        if (matrix != null) {
                            val camera = builder().cameras[key] as OrthoCamera?
                            val values = camera!!.combined.`val`
                            val target = matrix.`val`
                            System.arraycopy(values, 0, target, 0, target.size)
                        }
                    }
                    (builder().batches[key] as BatchRenderer?)?.begin()
                    // begin and end are always paired even when nothing is drawn.
                    if (builder().skeletons[key] != null && builder().batches[key] != null) {
                        val drawer = builder().renderers[key] as SkeletonDrawer?
                        drawer?.draw(builder().batches[key] as BatchRenderer?, builder().skeletons[key] as Skeleton?)
                    }
                    (builder().batches[key] as BatchRenderer?)?.end()
                }
            }
        }
    }

    fun loadAll() {
        val handler = TouchHandler(TouchListener())
        // The touch handler is replaced even when there is nothing to load.
        WeaponCatalog.touchHandler = handler
        Engine.input.setInputProcessor(handler)
        synchronized(lock as LockHandle) {
            System.currentTimeMillis()
            val skeletonData = builder().definitions
            // With no definitions, the load callback is never called.
            if (skeletonData == null || skeletonData.isEmpty()) {
                return
            }

            for (entry in builder().definitions.entries) {
                loadSkeleton(this, entry.key as String?, entry.value as SkeletonEntry?)
            }

            val current = builder()
            // The callback runs after every entry has been tried, still under the lock.
            // loadContext must be set whenever callback is set.
            val atlasMap = current.callback
            if (atlasMap != null) {
                val m = current.loadContext!!
                atlasMap.onLoaded(m, builder().loadArgument)
            }
        }
    }

    fun isPointInPolygon(x: Float, y: Float): Boolean {
        val polygons: FloatArray
        // The rebuilt copy always holds 8 floats, the first four points of data, and reuses lock
        // when it already has that size.
        if (!isPaused) {
            polygons = lock as FloatArray
        } else {
            isPaused = false
            val rawVertices = lock as FloatArray?
            val centeredVertices = data as FloatArray
            if (rawVertices == null || rawVertices.size != 8) {
                lock = FloatArray(8)
            }
            polygons = lock as FloatArray
            var i = 0
            while (i < 8) {
                // The zero offsets leave each point unchanged.
                val dx = centeredVertices[i] - 0f
                val dy = centeredVertices[i + 1] - 0f
                polygons[i] = dx + 0f + 0f
                polygons[i + 1] = dy + 0f + 0f
                i += 2
            }
        }

        val length = polygons.size
        var intersections = 0
        var i = 0
        // Ray casting counts the edges crossed to the right of the point. The half-open test vy1
        // <= y < vy2 counts a shared vertex once and never matches a horizontal edge, so the
        // division by vy2 - vy1 never sees zero. The modulo closes the polygon: with length 8 and
        // i = 6, the edge runs to indices 0 and 1.
        while (i < length) {
            val vx1 = polygons[i]
            val vy1 = polygons[i + 1]
            val vx2 = polygons[(i + 2) % length]
            val vy2 = polygons[(i + 3) % length]

            if (((vy1 <= y && y < vy2) || (vy2 <= y && y < vy1)) && (x < androidx.activity.a_2.a(y, vy1, (vx2 - vx1) / (vy2 - vy1), vx1))) {
                intersections++
            }
            i += 2
        }
        // The low bit is set when the count is odd, which means the point is inside.
        return intersections and 1 == 1
    }

    override fun isEquivalent(key1: TypeConstructor, key2: TypeConstructor): Boolean {
        val sig = data as CallableDescriptor
        val signature = lock as CallableDescriptor
        // Apart from identical constructors, only two type parameters can match. They are compared
        // through this callable pair and the allowCopies flag kept in isPaused.
        return if (key1 == key2) {
            true
        } else {
            val object1 = key1.descriptor()
            val object2 = key2.descriptor()
            if (object1 is TypeParameterDescriptor && object2 is TypeParameterDescriptor) {
                val headers = CallablePairMatcher(sig, signature)
                DescriptorEquivalence.typeParametersEquivalent(object1, object2, isPaused, headers)
            } else {
                false
            }
        }
    }

    fun updateSkeletons() {
        // Fit each skeleton's camera to the current screen size
        val builder = builder()
        for (entry in builder.definitions.entries) {
            val id = entry.key as String?
            val camera = builder.cameras[id] as OrthoCamera? ?: continue
            val system = Engine.graphics ?: continue
            val width = system.width
            val height = system.height
            // The orientation is reset and the camera is centred on the scaled viewport, so the
            // world origin sits at the bottom-left corner. For example, 1080x1920 at zoom 1 puts
            // it at (540, 960).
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
    }

    fun cancelPending() {
        for (request in CollectionUtils.snapshot(data as Set<Request>)) {
            // Check if the request is incomplete and has not been cleared
            if (!request.isComplete && !request.isCleared()) {
                request.clear()

                // Restart right away unless paused
                if (!isPaused) {
                    request.begin()
                } else {
                    (lock as HashSet<Request>).add(request) // Keep the request pending
                }
            }
        }
    }

    fun drain() {
        // isPaused guards against re-entry, so a listener that calls drain returns at once. The
        // queue size is re-read every pass, so items that enqueue adds during the loop are still
        // handled.
        if (isPaused) return
        isPaused = true
        val state = lock as AnimationState
        val listeners = state.listeners
        var queue = data as ItemList
        var index = 0
        while (true) {
            queue = data as ItemList
            if (index >= queue.size) break
            // Each queued item is a type and an entry; events take one more slot
            var step = 2
            try {
                try {
                    val type = queue.get(index) as EventType
                    val entry = queue.get(index + 1) as TrackEntry?
                    val count = listeners.size
                    val items = listeners.begin()
                    when (type.ordinal) {
                        // these types hand the entry back to the pool
                        2, 3 -> state.trackEntryPool.free(entry)
                        5 -> {
                            // An event item takes three slots. The step is set before the event is
                            // read, so a failed read still skips all three.
                            step = 3
                            try {
                                val event = queue.get(index + 2) as Event?
                                for (i in 0 until count) {
                                    (items[i] as AnimationListener).event(event)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } finally {
                // end runs on every pass, including when reading the item throws.
                listeners.end()
            }
            index += step
        }
        queue.clear()
        isPaused = false
    }

    fun enqueue(command: TrackEntry) {
        val queue = data as ItemList
        // Two slots are added here, matching the default step of 2 in drain.
        queue.add(EventType.end)
        queue.add(command)
        (lock as AnimationState).animationsChanged = true
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 1, data is the weak request set, so the count covers only requests still
            // reachable.
            1 -> super.toString() + "{numRequests=" + (data as Set<*>).size + ", isPaused=" + isPaused + "}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField @Volatile var instance: SkeletonRenderer? = null

        @JvmStatic
        fun getInstance(context: Context): SkeletonRenderer {
            // Double-checked locking relies on instance being @Volatile. Only the application
            // context is kept.
            return instance ?: synchronized(SkeletonRenderer::class.java) {
                instance ?: SkeletonRenderer(context.applicationContext).also {
                    instance = it
                }
            }
        }

        @JvmStatic
        fun hasMeshAttachment(skeleton: SkeletonData?): Boolean {
            if (skeleton == null || skeleton.slots.size == 0) return false
            for (item in skeleton.slots) {
                val slot = item as SlotData
                // The method returns true on the first slot whose default-skin attachment is a
                // mesh or a polygon.
                val attachment = skeleton.defaultSkin?.getAttachment(skeleton.findSlot(slot.attachmentName).index, slot.attachmentName)
                if (attachment is MeshAttachment || attachment is PolygonAttachment) return true
            }
            return false
        }

        @JvmStatic
        fun loadSkeleton(renderer: SkeletonRenderer, skeletonId: String?, skeletonData: SkeletonEntry?) {
            // The cast happens before the null checks, so the wrong kind throws even when the id
            // is null.
            val data = renderer.data as SkeletonBuilder
            if (skeletonId == null || skeletonData == null) return
            try {
                val baseFromAssets = skeletonData.fromAssets
                val atlasPath = skeletonData.atlasPath
                val skeletonFile = skeletonData.skeletonPath
                val material = SkeletonDrawer().apply {
                    this.premultipliedAlpha = true
                    this.softClipping = true
                }
                // The renderer and camera are stored before the paths are checked, so an entry
                // with bad paths still leaves them in the maps. The exception is only logged.
                data.renderers[skeletonId] = material
                data.cameras[skeletonId] = OrthoCamera()
                if (atlasPath == null || atlasPath.isEmpty()) throw RuntimeException("atlasPath must not be null")
                if (skeletonFile == null || skeletonFile.isEmpty()) throw RuntimeException("skeletonFileHandle is null")

                val atlasFileHandle = if (baseFromAssets) AssetFileHandle(
                    Engine.files.assets, atlasPath
                )
                else FileHandle(File(atlasPath))
                data.atlases[skeletonId] = TextureAtlas(atlasFileHandle)
                val atlasList = data.atlases[skeletonId] as TextureAtlas?
                val skeletonJsonSerializer = if (skeletonFile.endsWith("json")) SkeletonLoader(
                    atlasList, 1
                ) else SkeletonLoader(atlasList, 0)
                data.loaders[skeletonId] = skeletonJsonSerializer
                val nSkeletonLoader = data.loaders[skeletonId] as SkeletonLoader?
                val scaledSkeleton = nSkeletonLoader?.readSkeletonData(
                    if (baseFromAssets) AssetFileHandle(
                        Engine.files.assets, skeletonFile
                    ) else FileHandle(
                        File(
                            skeletonFile
                        )
                    )
                )
                data.batches[skeletonId] = if (hasMeshAttachment(scaledSkeleton)) PolygonBatch() else SpriteBatch()
                val w1SkeletonObject = Skeleton(scaledSkeleton)
                data.skeletons[skeletonId] = w1SkeletonObject
                val animationData = AnimationStateData(scaledSkeleton)
                val stateJSONObject = AnimationState(animationData)
                data.states[skeletonId] = stateJSONObject
                val skeleton = data.skeletons[skeletonId] as Skeleton?

                skeleton?.let {
                    val baseX = WeaponCatalog.baseX
                    // A base of 0 means the entry's own scale is used. Otherwise the base is
                    // multiplied by the factor, so baseX 2 and factorX 0.5 give 1.0.
                    val w: Float = if (baseX == 0f) skeletonData.scaleX else baseX * WeaponCatalog.factorX
                    val baseY = WeaponCatalog.baseY
                    val h: Float = if (baseY == 0f) skeletonData.scaleY else WeaponCatalog.factorY * baseY
                    it.scaleX = w
                    it.scaleY = h
                }

                val w1Camera = data.cameras[skeletonId] as OrthoCamera?
                w1Camera?.zoom = 1f
                val w1SkeletonController = data.states[skeletonId] as AnimationState?
                w1SkeletonController?.timeScale = 0.0f
            } catch (e: Throwable) {
                Logger.logError(e)
            }
        }
    }
}
