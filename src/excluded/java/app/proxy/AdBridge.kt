package app.proxy

import streams.ChunkStream

import rtsp.Headers

import chars.CharTables

import navigation.ActivityStarter

import videoproxy.Preloader
import videoproxy.ProxyTask
import videoproxy.LocalProxyServer
import videoproxy.ProxyConfig

import screen.AdCallback
import app.weapon.coroutine.SpineGunSetup

import source.SampleSource

import app.network.CoroutineFunction

import app.media.BackInvokeHandler
import controls.ControllerHost
import controls.ControllerListener
import app.media.SpineStateController

import coroutines.BuildersKt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.data.e
import com.bumptech.glide.load.data.j
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.SpineGunActivity
import com.vungle.ads.B_2
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter

import subtitle.CueTimeline

import app.toast.Strings

import collect.BuilderMap
import collect.EmptyEntries
import collect.MultimapBuilder
import collect.MultimapResult

import multimap.ListMultimapBuilder

import binary.ArgumentVisitor
import binary.ArrayVisitor

import names.ClassIdentifier
import names.Identifier

import metadata.MetadataVersion

import text.TextReplace

import reflect.KotlinClassFactory

import visitors.ArrayArgumentVisitor

import constants.ClassLiteral

import video.VideoModel

import urls.UrlLists

import hash.Hashes

import hosts.HostEntry
import hosts.HostListCallback
import hosts.HostResolver

import requests.HostRequest

import network.NetworkState

import core.Sdk

import settings.SettingsStore

import executor.TaskExecutor

import jobs.Job

import preload.PreloadThread

import env.AppContext

import diskcache.DiskCache

import loaders.AssetDataLoader
import loaders.AssetFetcherProvider
import loaders.ContentDataLoader
import loaders.DataLoader
import loaders.LoaderCache
import loaders.LoaderRegistry

import pools.ByteArrayPool

import encoders.EncodeOptions
import encoders.FileEncoder

import parsing.ParseState

import storage.ContextStore

import options.RequestExtras
import options.RequestOptions

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch

/**
 * One class serves many roles: `type` is fixed at construction and `target` holds the object for
 * that role. Each method casts `target` to the type it expects, so calling a method meant for
 * another role throws ClassCastException.
 */
class AdBridge : ShowableAd, SampleSource, BiddingTokenCallback, B_2, OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener, ActivityStarter, ControllerListener, HostListCallback, CueTimeline, ArgumentVisitor,
    ModelLoaderFactory<Any?, Any?>, AssetFetcherProvider, FileEncoder {

    @JvmField
    var type: Int = 0

    @JvmField
    var target: Any? = null

    // 单例实现
    companion object {
        @JvmField
        @Volatile
        var instance: AdBridge? = null

        @JvmStatic
        fun getInstance(): AdBridge {
            if (instance == null) {
                synchronized(AdBridge::class.java) {
                    if (instance == null) {
                        instance = AdBridge(0)
                    }
                }
            }
            return instance!!
        }

        /**
         * Returns the original URL whenever the key is empty, either cache is missing, or the
         * server state is not 1. When the task has no key, `rk` is the URL and `k` is its hash.
         * Otherwise both carry the key.
         */
        @JvmStatic
        fun buildProxyUrl(task: VideoModel): String {
            val empty = TextUtils.isEmpty(task.getKey())
            val key = if (!empty) task.getKey() else task.getUrl()
            val server = LocalProxyServer.getInstance()
            val urls = arrayOf(task.getUrl())
            if (TextUtils.isEmpty(key) || server.primaryCache == null || server.secondaryCache == null
                || server.state.get() != 1
            ) {
                return urls[0]
            }
            // `urls` holds a single URL, so a query over the limit ends the loop with `query`
            // still null, and the original URL is returned.
            val list = UrlLists.toList(urls) ?: return urls[0]
            val hashedKey = if (!empty) key else Hashes.hash(key)
            val builder = StringBuilder(512)
            var query: String? = null
            var candidate: String? = null
            // 查询串过长时逐个去掉末尾的地址，只剩一个时放弃
            while (true) {
                if (candidate != null) {
                    if (list.size == 1) {
                        break
                    }
                    list.removeAt(list.size - 1)
                }
                // The builder is reused on every pass, so it is cleared before each rebuild.
                builder.delete(0, builder.length)
                builder.append("rk=")
                builder.append(Uri.encode(key))
                builder.append("&k=")
                builder.append(Uri.encode(hashedKey))
                val size = list.size
                for (i in 0 until size) {
                    builder.append("&u")
                    builder.append(i)
                    builder.append("=")
                    builder.append(Uri.encode(list[i] as String?))
                }
                candidate = builder.toString()
                // Accepted only at 3072 characters or fewer. A 3073-character query goes round
                // again.
                if (candidate.length <= 3072) {
                    query = candidate
                    break
                }
            }
            // 去掉第一个 "s"，即以 http 访问本地代理
            return if (query == null) urls[0]
            else ("https://" + LocalProxyServer.getHost() + ":" + server.port + "?" + query).replaceFirst("s", "")
        }
    }

    // 构造函数
    constructor(type: Int) {
        // Roles that set `target` here: 1 is a deque pool used by release, 5 is a multimap builder
        // used by addValue, 8 is a latch of count 1 released by the task listeners, 22 is a map,
        // and 25 is a loader cache of 500. Any other type loads the settings store.
        this.type = type
        when (type) {
            1 -> {
                val chars = CharTables.CHARS
                target = ArrayDeque<Any?>(0)
            }
            5 -> target = ListMultimapBuilder(16)
            8 -> target = CountDownLatch(1)
            22 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            25 -> target = LoaderCache(500L)
            else -> target = (Sdk.instance.settings as SettingsStore).load()
        }
    }

    /**
     * Leaves `target` null. Callers that delegate here assign it themselves.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(host: ControllerHost) : this(14, false) {
        this.type = 14
        target = host
        host.activity.getOnBackInvokedDispatcher()
        BackInvokeHandler(this)
    }

    constructor(context_: Context) : this(23, false) {
        this.type = 23
        target = ContextStore(context_, 0)
    }

    constructor(obj: Any, type: Int) {
        this.type = type
        this.target = obj
    }

    constructor(opt: RequestOptions, info: RequestExtras) {
        type = 12
        target = opt
    }

    // 辅助构造函数
    constructor(bytes: ByteArray, size: Int) {
        type = 28
        target = (ByteBuffer.wrap(bytes)
            .order(ByteOrder.BIG_ENDIAN) as Buffer)
            .limit(size)
    }

    /**
     * Delegates to this(5) so `target` is a multimap builder before addValue runs. Session is
     * added only when an id is known.
     */
    constructor(userAgent: String, sessionId: String?, sequence: Int) : this(5) {
        type = 5
        addValue("User-Agent", userAgent)
        addValue("CSeq", sequence.toString())
        if (sessionId != null) {
            addValue("Session", sessionId)
        }
    }

    /**
     * The lock covers both the lookup and the removal, so a concurrent change to the same key's
     * set cannot interleave.
     */
    fun removeTask(task: ProxyTask) {
        if (ProxyConfig.debug) {
            "afterExecute, ProxyTask: " + task.toString()
        }

        val key = task.getKey()
        synchronized((target as LocalProxyServer).taskGroups) {
            val set = (target as LocalProxyServer).taskGroups.get(key) as MutableSet<Any?>?
            if (set != null) {
                set.remove(task)
            }
        }
    }

    /**
     * A non-null `target` means the preloader already started, so repeat calls return true without
     * redoing setup.
     */
    fun startProxyCache(): Boolean {
        val cacheManager = target as PreloadThread?
        if (cacheManager != null) {
            return true
        }

        var cacheDir = File(AppContext.context.getCacheDir(), "proxy_cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        var diskCache: DiskCache? = null
        // An IOException leaves `diskCache` null, and the method returns false before any proxy
        // flag is set.
        try {
            diskCache = DiskCache(cacheDir)
            // 104857600 bytes is 100 MiB.
            diskCache.maxSize = 104857600L

            // Removing before posting keeps at most one delayed trim queued. It runs 10 s later.
            diskCache.handler.removeCallbacks(diskCache.trimTask)
            diskCache.handler.postDelayed(diskCache.trimTask, 10000L)
        } catch (e: IOException) {
        }

        if (diskCache != null) {
            ProxyConfig.proxyEnabled = true
            ProxyConfig.cacheEnabled = true
            ProxyConfig.level = 1

            val server = LocalProxyServer.getInstance()
            // compareAndSet lets only one caller start the server thread, even under concurrent
            // calls.
            if (server.running.compareAndSet(false, true)) {
                val thread = Thread(server.serverRunnable)
                thread.name = "csj_proxy_server"
                thread.start()
            }

            // On an exception here the method returns false, but the server thread and config
            // flags set above stay as they are.
            try {
                target = PreloadThread()
                (target as PreloadThread).name = "csj_video_cache_preloader"
                (target as PreloadThread).start()

                ProxyConfig.init(diskCache, AppContext.context)

                Preloader.getInstance()
            } catch (e: Exception) {
                return false
            }

            // 10485759 is one byte under 10 MiB (10485760).
            Preloader.getInstance().maxPreloadSize = 10485759
            if (ProxyConfig.debug) {
                "MaxPreloadSize: " + 10485759.toString()
            }

            return true
        }

        return false
    }

    fun readShort(offset: Int): Short {
        val buffer = target as ByteBuffer
        // getShort(offset) reads an absolute index. For example, with size 5, offset 3 reads bytes
        // 3 and 4, while offset 4 returns -1.
        return if (buffer.remaining() - offset >= 2) buffer.getShort(offset) else -1
    }

    // createSession 方法
    fun createSession(): Headers {
        return Headers(this)
    }

    /**
     * The split is limited to 2 parts, so colons inside the value survive: "Transport: a:b" gives
     * key "Transport" and value "a:b". Lines without a colon are dropped.
     */
    fun parseHeaders(headers: List<String>) {
        for (i in headers.indices) {
            val s = headers[i]
            val level = CoroutineFunction.level
            val parts = s.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                addValue(parts[0], parts[1])
            }
        }
    }

    // createResponse 方法
    fun createResponse(): MultimapResult {
        val m = (target as MultimapBuilder).entriesMap()
        val emptyEntries = EmptyEntries()
        val resp = MultimapResult()
        if (!m.isEmpty()) {
            throw IllegalArgumentException()
        }
        resp.map = m
        resp.emptyEntries = emptyEntries
        return resp
    }

    // 添加键值对
    fun addValue(key: String, value: String) {
        // Trimming removes every char up to ' ', including control characters. Values are grouped
        // under the normalized name, kept in insertion order, and duplicates are kept.
        val trimmedKey = Headers.normalizeName(key.trim { it <= ' ' })
        val trimmedValue = value.trim { it <= ' ' }

        val builder = target as ListMultimapBuilder
        MultimapBuilder.checkEntry(trimmedKey, trimmedValue)
        val entries = builder.entries as BuilderMap
        var values = entries.get(trimmedKey) as MutableCollection<Any?>?
        if (values == null) {
            values = ArrayList()
            entries.put(trimmedKey, values)
        }
        values.add(trimmedValue)
    }

    @Synchronized
    fun release(state: ParseState) {
        state.input = null
        state.output = null
        (target as ArrayDeque<Any?>).offer(state)
    }

    // 实现 FileEncoder 接口的方法
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val inputStream = data as InputStream
        val buffer = (target as ByteArrayPool).get(ByteArray::class.java, 65536) as ByteArray
        var os: FileOutputStream? = null
        var success = false

        try {
            os = FileOutputStream(file)
            var bytesRead: Int
            while (true) {
                bytesRead = inputStream.read(buffer)
                if (bytesRead == -1) break
                os.write(buffer, 0, bytesRead)
            }
            // Closing before `success = true` makes a failed flush on close count as failure. The
            // second close in `finally` then does nothing.
            os.close()
            success = true
        } catch (e: IOException) {
            success = false
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
            }
            (target as ByteArrayPool).put(buffer)
        }

        return success
    }

    // 实现其他接口方法
    override fun createFetcher(manager: AssetManager, path: String): e {
        return j(manager, path, 0)
    }

    /**
     * Only type 24 treats `target` as an AssetManager. Every other type treats it as a Context.
     */
    override fun build(registry: LoaderRegistry): DataLoader {
        if (type != 24) {
            return ContentDataLoader(target as Context, 1)
        } else {
            return AssetDataLoader(target as AssetManager, this)
        }
    }

    /**
     * A null `target` reports not loaded.
     */
    override fun isLoaded(): Boolean {
        return (target as ShowableAd?)?.isLoaded() ?: false
    }

    override fun visitAnnotation(classId: ClassIdentifier, name: Identifier): ArgumentVisitor? {
        return null
    }

    /**
     * Only the argument named "b" gets a visitor. All others return null and are skipped.
     */
    override fun visitArray(name: Identifier): ArrayVisitor? {
        if ("b" == name.asString()) {
            return ArrayArgumentVisitor(this, 2)
        }
        return null
    }

    /**
     * With no ad, the callback is told false at once, so the caller is not left waiting.
     */
    override fun show(activity: MainActivity, callback: AdCallback) {
        val ad = target as ShowableAd?
        if (ad != null) {
            ad.show(activity, callback)
        } else {
            callback.onComplete(false)
        }
    }

    // 方法：根据类ID加载类信息
    fun loadClassInfo(classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): AdBridge? {
        val className = TextReplace.replace(classId.relativeClassName().asString(), '.', '$')
        val fqName = if (classId.packageFqName().isRoot()) className else "${classId.packageFqName()}.$className"
        val classLoader = target as ClassLoader

        // 检查类型信息
        val loadedClass = Strings.findClass(classLoader, fqName)
        if (loadedClass != null) {

            // 尝试获取类信息
            val classInfo = KotlinClassFactory.create(loadedClass)
            if (classInfo != null) {
                return AdBridge(classInfo, 20)
            }
        }

        return null
    }

    // 处理接口回调
    override fun onBiddingTokenCollected(token: String?) {
        // The token is passed on unchanged and may be null.
        when (type) {
            else -> {
                (target as SignalCallbacks).onSuccess(token)
            }
        }
    }

    /**
     * Success, failure and cancel each count down once, so a waiter on the count-1 latch is
     * released whatever the outcome.
     */
    override fun onSuccess(taskResult: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Loader errors are rethrown first. The stored fatal error is thrown only if the loader did
     * not throw.
     */
    override fun maybeThrowError() {
        val stream = target as ChunkStream
        stream.loader.maybeThrowError()
        val error = stream.fatalError
        if (error != null) {
            throw error
        }
    }

    override fun startActivity(intent: Intent) {
        (target as Activity).startActivity(intent)
    }

    /**
     * The listener may be absent, hence the check. A click is reported as clicked and then opened,
     * in that order.
     */
    override fun onAdClicked(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter)!!.onAdClicked(adapter)
            VungleInterstitialAdapter.j(adapter)!!.onAdOpened(adapter)
        }
    }

    override fun onAdEnd(baseAd: BaseAd) {
    }

    /**
     * Forwarded only when a listener is present.
     */
    override fun onAdFailedToLoad(baseAd: BaseAd, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        adError.toString()

        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter)!!.onAdFailedToLoad(adapter, adError)
        }
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, error: VungleError) {
        VungleMediationAdapter.getAdError(error).toString()
    }

    override fun onAdImpression(baseAd: BaseAd) {
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter)!!.onAdLeftApplication(adapter)
        }
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter)!!.onAdLoaded(adapter)
        }
    }

    override fun onAdStart(baseAd: BaseAd) {
    }

    override fun visitEnd() {
    }

    /**
     * State 2 marks failure. The request for the current key is finished with null so its waiter
     * does not hang.
     */
    override fun onHostsFailed() {
        (target as HostResolver).state.set(2)
        synchronized(this) {
            val id = (target as HostResolver).currentKey
            if (!TextUtils.isEmpty(id) && (target as HostResolver).requests.get(id) != null) {
                ((target as HostResolver).requests.get(id) as HostRequest).finish(null)
            }
        }
    }

    /**
     * An empty list is treated as failure (state 2) and does not touch the stored hosts. A
     * non-empty list replaces them entirely.
     */
    override fun onHostsLoaded(list: ArrayList<Any?>) {
        if (!list.isEmpty()) {
            val resolver = target as HostResolver
            resolver.state.set(1)
            resolver.hosts.clear()
            resolver.hosts.addAll(list)
            synchronized(this) {
                System.currentTimeMillis()
            }
            // Nothing is scheduled while offline.
            if (NetworkState.isConnected(Sdk.instance.getContext())) {
                val hostList: List<String?>?
                if (list.isEmpty()) {
                    hostList = null
                } else {
                    val collected = ArrayList<String?>()
                    for (item in list) {
                        val entry = item as HostEntry
                        // Both the primary and the secondary address are collected, and blanks are
                        // skipped.
                        if (!TextUtils.isEmpty(entry.primary)) {
                            collected.add(entry.primary)
                        }
                        if (!TextUtils.isEmpty(entry.secondary)) {
                            collected.add(entry.secondary)
                        }
                    }
                    hostList = collected
                }
                if (hostList != null && !hostList.isEmpty()) {
                    val pending = resolver.pendingHosts
                    try {
                        pending.clear()
                        var cached = 0
                        for (host in hostList) {
                            if (HostResolver.isCached(host)) {
                                cached++
                                continue
                            }
                            pending.add(host)
                        }
                        // 全部已缓存时无需再请求
                        if (cached == hostList.size) {
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val current = target as HostResolver
                val pendingHosts = current.pendingHosts
                if (pendingHosts != null && !pendingHosts.isEmpty()) {
                    TaskExecutor.getInstance().execute(Job(7, current, pendingHosts))
                }
            }
        } else {
            val resolver = target as HostResolver
            val tag = resolver.tag
            resolver.state.set(2)
        }
    }

    override fun visitClassLiteral(name: Identifier, value: ClassLiteral) {
    }

    override fun visitEnum(name: Identifier, classId: ClassIdentifier, entry: Identifier) {
    }

    override fun visit(name: Identifier, value: Any?) {
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        (target as Activity).startActivityForResult(intent, requestCode)
    }

    // 实现其他方法的默认行为
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return -1
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getCues(timeUs: Long): List<Any?> {
        return target as List<Any?>
    }

    override fun getEventTime(index: Int): Long {
        return 0
    }

    // 控制器就绪后启动协程
    override fun onControllerReady(controller: SpineStateController, view: View) {
        val activity = target as SpineGunActivity
        BuildersKt.launch(activity.lifecycleScope, null, null, SpineGunSetup(activity, controller, view, null), 3)
    }
}
