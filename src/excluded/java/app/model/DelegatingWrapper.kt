package app.model

import app.hub.MultiTypeHolder
import adlifecycle.AdContainerLifecycle
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import binaryclass.ArgumentVisitor
import binaryclass.ArrayVisitor
import caching.LruModelCache
import callbacks.SourceCallback
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.google.android.gms.ads.rewarded.RewardItem
import com.valdefen.simulator.lightsaber.gunsound.weapon.base.BaseActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.dialog.RateDialog2
import com.mbridge.msdk.out.RewardInfo
import components.ServiceComponent
import constants.ClassLiteral
import controller.ControllerViewListener
import controller.ViewController
import dash.DashSource
import dash.IsoDateParser
import dashmanifest.DashManifestData
import download.DownloadTask
import download.Downloader
import download.TaskListener
import factory.DefaultFactory
import header.ArrayCollector
import header.HeaderVisitor
import header.MetadataKind
import headerreader.ByteReader
import headerreader.EndOfDataException
import injection.ObjectSource
import injector.AppGraph
import modelloaders.CachedUrlModelLoader
import modelloading.DataModelLoader
import modelloading.LoaderFactoryRegistry
import naming.ClassReference
import naming.SymbolName
import parsing.ParseFailure
import prefs.Prefs
import provision.InstanceProvider
import results.ResultBase
import roulette.RouletteTask
import routing.ConnectionRoute
import source.LoadInfo
import source.StaleManifestException
import supply.ValueSupplier
import app.roulette.touch.RouletteTouchListener
import upstream.CleartextException
import upstream.LoadCallback
import upstream.LoadScheduler
import upstream.Loadable
import upstream.ParsedLoadable
import upstream.RetryAction
import upstream.SourceException
import upstream.UnexpectedLoadException
import util.Logs
import util.Utils
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class DelegatingWrapper(@JvmField val target: Any?) : AdLoader, ValueSupplier, LoadCallback, RewardItem,
    InstanceProvider, TaskListener, ObjectSource, ControllerViewListener, ArgumentVisitor, ModelLoaderFactory,
    ByteReader {

    /**
     * Kind 10 wraps a HashSet, 19 a LinkedHashSet, 16 a factory product and 20 a cache of size 25.
     * Any other kind is provided by the service component.
     */
    constructor(kind: Int) : this(createTarget(kind))

    constructor(prefix: String) : this(androidx.activity.a_2.k("UnityScar", prefix) as Any?)

    constructor(buffer: ByteBuffer) : this(buffer as Any?) {
        // Sets the caller's buffer to big-endian. The buffer itself is changed, not a view of it.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    override fun get(): Any? {
        return target
    }

    override fun onTaskFinished(task: DownloadTask) {
        (target as Downloader).completedBytes.addAndGet(task.completedBytes.get())
        (target as Downloader).transferredBytes.addAndGet(task.transferredBytes.get())
        // notifyAll needs the task's monitor, so it runs inside synchronized. It wakes threads
        // waiting on that lock once the byte totals are added.
        synchronized(task.lock) {
            (task.lock as java.lang.Object).notifyAll()
        }
        if (task.state.get() == 2) {
            val downloader = target as Downloader
            downloader.listener.onStateChanged(downloader.snapshot(), null)
        }
    }

    /**
     * Removals are serialized on this wrapper's monitor, not on the set.
     */
    @Synchronized
    fun removeRoute(route: ConnectionRoute) {
        @Suppress("UNCHECKED_CAST")
        (target as LinkedHashSet<ConnectionRoute>).remove(route)
    }

    override fun onLoadCanceled(loadable: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val parsedLoadable = loadable as ParsedLoadable?
        (target as DashSource).onLoaded(parsedLoadable, elapsedRealtimeMs, loadDurationMs)
    }

    @Throws(EndOfDataException::class)
    override fun readUnsignedShort(): Int {
        // Kotlin evaluates the left read first, so the first byte is the high one: 0x12 then 0x34
        // gives 0x1234 (4660).
        return readUnsignedByte().toInt() shl 8 or readUnsignedByte().toInt()
    }

    override fun pauseAd(group: ViewGroup?) {
        // With a null target, the ad lifecycle calls do nothing.
        val delegate: AdContainerLifecycle? = target as AdLoader?
        if (delegate != null) {
            delegate.pauseAd(group)
        }
    }

    override fun resumeAd(group: ViewGroup?) {
        val delegate: AdContainerLifecycle? = target as AdLoader?
        if (delegate != null) {
            delegate.resumeAd(group)
        }
    }

    override fun onControllerView(
        controller: ViewController,
        view: View?
    ) {
        val mode = RussianRouletteActivity.gameMode
        val activity = target as RussianRouletteActivity
        if (view != null) {
            view.setOnTouchListener(RouletteTouchListener(activity, 1))
        }
        if (view != null) {
            // The task is posted to run after the view's pending work, not immediately.
            view.post(RouletteTask(activity, controller, 0))
        }
    }

    override fun loadNativeAd(
        activity: Activity?,
        group: ViewGroup?,
        layout: ConstraintLayout?,
        tile: MultiTypeHolder?,
        placement: String?,
        adsInfo: AdLoadCallback?
    ) {
        val delegate = target as AdLoader?
        if (delegate != null) {
            delegate.loadNativeAd(activity, group, layout, tile, placement, adsInfo)
        } else {
            // With no delegate, the callback is still completed with ResultBase(0) so the caller
            // does not wait. adsInfo must then be non-null.
            val shared = ResultBase.SHARED
            val bytes = byteArrayOf(
                -31, -13, -122, 25, -25, 28, -25, -22, -51, -34, -119, 25, -25, 19, -27, -3, -2, -102, -83, 11,
                -87, 28, -9, -12, -32
            )
            val mask = byteArrayOf(-116, -70, -60, 120, -119, 114, -126, -104)
            // The message is decoded but never used.
            var i = 0
            var j = 0
            while (i < 25) {
                if (j >= 8) {
                    j = 0
                }
                bytes[i] = (bytes[i].toInt() xor mask[j].toInt()).toByte()
                i++
                j++
            }
            val charset: Charset = StandardCharsets.UTF_8
            String(bytes, charset)
            adsInfo!!.onComplete(ResultBase(0))
        }
    }

    override fun build(registry: LoaderFactoryRegistry?): DataModelLoader {
        return CachedUrlModelLoader(target as LruModelCache?)
    }

    override fun teardown() {
    }

    override fun getType(): String {
        return (target as RewardInfo).rewardName
    }

    override fun getAmount(): Int {
        var amount = 0
        // A null or non-numeric amount yields 0 instead of throwing.
        try {
            amount = Integer.parseInt((target as RewardInfo).rewardAmount)
        } catch (e: Exception) {
        }
        return amount
    }

    override fun visitEnum(name: SymbolName?, enumClass: ClassReference?, entryName: SymbolName?) {
    }

    override fun onLoadError(
        loadable: Loadable?,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException?,
        errorCount: Int
    ): RetryAction {
        val parsedLoadable = loadable as ParsedLoadable
        val source = target as DashSource
        val idCounter = LoadInfo.idCounter
        val loadId = parsedLoadable.loadId
        val statsSource = parsedLoadable.statsSource
        val lastUri = statsSource.lastUri
        val headers = statsSource.responseHeaders
        val loadInfo = LoadInfo(headers)
        // TIME_UNSET here means "do not retry". Parse, missing-file, cleartext and unexpected
        // errors keep it and end as a fatal no-retry action.
        var retryDelayMs = TIME_UNSET
        if (error !is ParseFailure && error !is FileNotFoundException && error !is CleartextException
            && error !is UnexpectedLoadException
        ) {
            val defaultReason = SourceException.DEFAULT_REASON
            // An error with a cause of reason 2008 is not retried.
            var cause: Throwable? = error
            while (cause != null && !(cause is SourceException && cause.reason == 2008)) {
                cause = cause.cause
            }
            if (cause == null) {
                // Retry delay grows by one second per repeated error and is capped at five
                // seconds. For example, errorCount 1 gives 0 ms, 3 gives 2000 ms, and 7 or more
                // gives 5000 ms.
                retryDelayMs = Math.min((errorCount - 1) * 1000, 5000).toLong()
            }
        }
        val action = if (retryDelayMs == TIME_UNSET) {
            LoadScheduler.NO_RETRY_FATAL
        } else {
            RetryAction(0, false, retryDelayMs)
        }
        // A fatal action is reported to listeners as canceled. A retry is not.
        val wasCanceled = !action.isRetry()
        source.manifestEvents.loadError(loadInfo, parsedLoadable.dataType, error, wasCanceled)
        return action
    }

    override fun visitAnnotation(classReference: ClassReference?, name: SymbolName?): ArgumentVisitor? {
        // Nested annotations are not visited.
        return null
    }

    override fun onLoadCompleted(loadable: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val parsedLoadable = loadable as ParsedLoadable
        val source = target as DashSource
        val idCounter = LoadInfo.idCounter
        val loadId = parsedLoadable.loadId
        val statsSource = parsedLoadable.statsSource
        val lastUri = statsSource.lastUri
        val headers = statsSource.responseHeaders
        val loadInfo = LoadInfo(headers)
        source.manifestEvents.loadCompleted(loadInfo, parsedLoadable.dataType)
        val newManifest = parsedLoadable.result as DashManifestData
        val oldManifest = source.manifest
        val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periods.size
        val newFirstStartMs = newManifest.getPeriod(0).startMs
        var removedPeriodCount = 0
        // Counts old periods that start before the new manifest's first period, because they have
        // left the window. Old starts 0, 10000, 20000 and a new first start of 10000 give 1.
        while (removedPeriodCount < oldPeriodCount
            && source.manifest.getPeriod(removedPeriodCount).startMs < newFirstStartMs
        ) {
            removedPeriodCount++
        }
        if (newManifest.isDynamic) {
            var isStale = true
            // If more old periods remain than the new manifest holds, the new manifest is behind
            // the old one and is treated as stale.
            if (oldPeriodCount - removedPeriodCount > newManifest.periods.size) {
                Logs.warn()
            } else {
                val expiredPublishTimeUs = source.expiredPublishTimeUs
                // publishTimeMs times 1000 turns milliseconds into microseconds to match
                // expiredPublishTimeUs. Only a strictly newer publish time is accepted, and it
                // resets the stale counter.
                if (expiredPublishTimeUs == TIME_UNSET || newManifest.publishTimeMs * 1000L > expiredPublishTimeUs) {
                    source.staleReloadAttempts = 0
                    isStale = false
                } else {
                    Logs.warn()
                }
            }
            if (isStale) {
                // Reload a stale manifest until the retry count is used up.
                if (source.staleReloadAttempts++ < source.loadErrorPolicy.minimumRetryCount(parsedLoadable.dataType)) {
                    // The counter was already incremented, so the first reload waits 0 ms, the
                    // second 1000 ms, and later ones at most 5000 ms.
                    val delayMs = Math.min((source.staleReloadAttempts - 1) * 1000, 5000).toLong()
                    source.handler.postDelayed(source.refreshRunnable, delayMs)
                    return
                }
                // After the retries run out, the stale manifest is dropped and the old one stays
                // in place.
                source.fatalError = StaleManifestException()
                return
            }
        }
        source.manifest = newManifest
        val wasPending = source.loadPending
        // A pending load survives only for dynamic manifests. For static ones it is always
        // cleared.
        source.loadPending = newManifest.isDynamic and wasPending
        // The start time is derived from the end: an end of 5000 ms with a 1200 ms duration gives
        // 3800 ms.
        source.loadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        source.loadEndTimestampMs = elapsedRealtimeMs
        synchronized(source.uriLock) {
            // The identity check updates the URI only if nobody replaced it during the load. A
            // Location in the manifest wins over the last redirected URI.
            if (parsedLoadable.dataSpec.uri === source.manifestUri) {
                val location = source.manifest.location
                source.manifestUri = location ?: parsedLoadable.statsSource.lastUri
            }
        }
        // On the first load, a dynamic manifest resolves its clock offset before it is processed.
        // Later loads only shift period ids.
        if (oldPeriodCount == 0) {
            val manifest = source.manifest
            if (manifest.isDynamic) {
                val timing = manifest.utcTiming
                if (timing != null) {
                    val scheme = timing.scheme as String
                    // Direct schemes carry the time in the value itself. The offset is that time
                    // minus the moment the manifest finished loading.
                    if (!Utils.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014")
                        && !Utils.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")
                    ) {
                        // HTTP schemes fetch the time from the value's URL. Completion arrives
                        // through SourceCallback.
                        if (!Utils.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014")
                            && !Utils.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")
                        ) {
                            if (!Utils.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014")
                                && !Utils.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")
                            ) {
                                if (!Utils.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014")
                                    && !Utils.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")
                                ) {
                                    // An unknown scheme is logged and the manifest is processed
                                    // without an offset.
                                    Logs.error(
                                        "Failed to resolve time offset.",
                                        IOException("Unsupported UTC timing scheme")
                                    )
                                    source.processManifest(true)
                                } else {
                                    source.loadNtpTimeOffset()
                                }
                            } else {
                                val parser = ResultBase(0)
                                val dataSource = source.dataSource
                                val uri = Uri.parse(timing.value as String)
                                val timingLoadable = ParsedLoadable(dataSource, uri, 5, parser)
                                val callback = SourceCallback(source, 2)
                                val elapsedMs = source.loader.startLoading(timingLoadable, callback, 1)
                                val timingLoadId = timingLoadable.loadId
                                val timingSpec = timingLoadable.dataSpec
                                val timingInfo = LoadInfo(timingLoadId, timingSpec, elapsedMs)
                                source.manifestEvents.loadStarted(
                                    timingInfo, timingLoadable.dataType, -1, null, 0, null,
                                    TIME_UNSET, TIME_UNSET
                                )
                            }
                        } else {
                            val parser = IsoDateParser()
                            val dataSource = source.dataSource
                            val uri = Uri.parse(timing.value as String)
                            val timingLoadable = ParsedLoadable(dataSource, uri, 5, parser)
                            val callback = SourceCallback(source, 2)
                            val elapsedMs = source.loader.startLoading(timingLoadable, callback, 1)
                            val timingLoadId = timingLoadable.loadId
                            val timingSpec = timingLoadable.dataSpec
                            val timingInfo = LoadInfo(timingLoadId, timingSpec, elapsedMs)
                            source.manifestEvents.loadStarted(
                                timingInfo, timingLoadable.dataType, -1, null, 0, null,
                                TIME_UNSET, TIME_UNSET
                            )
                        }
                    } else {
                        try {
                            source.elapsedRealtimeOffsetMs =
                                Utils.parseXsDateTime(timing.value as String) - source.loadEndTimestampMs
                            source.processManifest(true)
                        } catch (e: ParseFailure) {
                            Logs.error("Failed to resolve time offset.", e)
                            source.processManifest(true)
                        }
                    }
                } else {
                    // Without a UTC timing element, the offset is taken from NTP.
                    source.loadNtpTimeOffset()
                }
            } else {
                source.processManifest(true)
            }
        } else {
            // Advancing by the removed count keeps the ids of the remaining periods unchanged.
            source.firstPeriodId += removedPeriodCount
            source.processManifest(true)
        }
    }

    fun openStoreRating() {
        val dialog = target as RateDialog2
        val title = dialog.title
        val hostActivity = dialog.hostActivity
        // The rated flag is set before launching, so it stays set even if no store or browser
        // opens.
        Prefs.markTrue(hostActivity, "has_been_rated")
        val packageName = hostActivity.packageName
        try {
            val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName))
            // Pinned to the Play Store package. If it is absent, ActivityNotFoundException falls
            // back to the web page.
            intent.setPackage("com.android.vending")
            hostActivity.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            try {
                hostActivity.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val TIME_UNSET = -9223372036854775807L

        @Volatile
        @JvmField
        var instance: DelegatingWrapper? = null

        @JvmStatic
        fun getInstance(): DelegatingWrapper =
            instance ?: synchronized(DelegatingWrapper::class.java) {
                instance ?: DelegatingWrapper(0).also { created ->
                    instance = created
                }
            }

        private fun createTarget(i: Int): Any =
            when (i) {
                10 -> HashSet<Any?>()
                19 -> LinkedHashSet<Any?>()
                16 -> DefaultFactory.create()
                20 -> LruModelCache(25)
                else -> (AppGraph.current.component as ServiceComponent).provide()
            }
    }

    override fun destroyAd(group: ViewGroup?) {
        val delegate: AdContainerLifecycle? = target as AdLoader?
        if (delegate != null) {
            delegate.destroyAd(group)
        }
    }

    override fun read(bytes: ByteArray?, byteCount: Int): Int {
        val buffer = target as ByteBuffer
        val bytesToRead = byteCount.coerceAtMost(buffer.remaining())
        // -1 signals that no bytes could be read.
        if (bytesToRead == 0) {
            return -1
        }
        buffer.get(bytes, /* offset= */ 0, bytesToRead)
        return bytesToRead
    }

    override fun skip(bytes: Long): Long {
        val buffer = target as ByteBuffer
        // Skipping is clamped to the bytes left, so the position never passes the limit.
        val bytesToSkip = bytes.coerceAtMost(buffer.remaining().toLong()).toInt()
        buffer.position(buffer.position() + bytesToSkip)
        return bytesToSkip.toLong()
    }

    // Stores header annotation arguments by their key.
    override fun visit(name: SymbolName?, obj: Any?) {
        // name must be non-null, or this throws.
        val key = name!!.asText()
        val equals = "k" == key
        val visitor = target as HeaderVisitor
        if (equals) {
            if (obj is Int) {
                // An unknown kind id maps to UNKNOWN rather than null.
                val kind = MetadataKind.byId.get(obj) as MetadataKind?
                visitor.kind = kind ?: MetadataKind.UNKNOWN
            }
        } else if ("mv" == key) {
            if (obj is IntArray) {
                visitor.metadataVersion = obj
            }
        } else if ("xs" == key) {
            if (obj is String) {
                // An empty string is ignored, so an earlier value is kept.
                if (!obj.isEmpty()) {
                    visitor.extraString = obj
                }
            }
        } else if ("xi" == key) {
            if (obj is Int) {
                visitor.extraInt = obj
            }
        } else if ("pn" == key && obj is String && !obj.isEmpty()) {
            // The package name is not kept.
        }
    }

    @Throws(EndOfDataException::class)
    override fun readUnsignedByte(): Short {
        val buffer = target as ByteBuffer
        if (buffer.remaining() < 1) {
            throw EndOfDataException()
        }
        // Masking makes the value unsigned: the byte -1 becomes 255.
        return (buffer.get().toInt() and 0xFF).toShort()
    }

    override fun visitArray(name: SymbolName?): ArrayVisitor? {
        val key = name!!.asText()
        // Only d1 and d2 arrays are collected. Returning null skips any other array.
        if ("d1" == key) {
            return ArrayCollector(this, 0)
        }
        if ("d2" == key) {
            return ArrayCollector(this, 1)
        }
        return null
    }

    override fun visitClassLiteral(name: SymbolName?, literal: ClassLiteral?) {
    }

    override fun loadBannerAd(
        activity: BaseActivity?,
        frameLayout: FrameLayout?,
        tile: MultiTypeHolder?,
        placement: String?,
        callback: AdLoadCallback?
    ) {
        val delegate = target as AdLoader?
        if (delegate != null) {
            delegate.loadBannerAd(activity, frameLayout, tile, placement, callback)
        } else {
            // Same fallback as for native ads. callback must be non-null here.
            val shared = ResultBase.SHARED
            val bytes = byteArrayOf(
                62, 82, -17, 100, 112, -7, -70, 70, 18, 127, -32, 100, 112, -10, -72, 81, 33, 59, -60, 118, 62,
                -7, -86, 88, 63
            )
            val mask = byteArrayOf(83, 27, -83, 5, 30, -105, -33, 52)
            // The message is decoded but never used.
            var i = 0
            var j = 0
            while (i < 25) {
                if (j >= 8) {
                    j = 0
                }
                bytes[i] = (bytes[i].toInt() xor mask[j].toInt()).toByte()
                i++
                j++
            }
            val charset: Charset = StandardCharsets.UTF_8
            String(bytes, charset)
            callback!!.onComplete(ResultBase(0))
        }
    }
}
