package app.task

import analytics.AnalyticsEvent
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioTrack
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import callbacks.TypeListener
import collections.ListBuilder
import collections.SequenceList
import collections.ValueList
import com.badlogic.gdx.backends.android.SpineActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.tasks.TaskCompletionSource
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import com.valdefen.simulator.lightsaber.gunsound.weapon.WeaponApplication
import com.valdefen.simulator.lightsaber.gunsound.weapon.databinding.ActivityRussianRouletteBinding
import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.RussianRouletteActivity
import com.unity3d.services.store.core.api.Store
import common.Callbacks
import config.ConfigHolder
import config.SampledConfig
import config.StoredConfig
import coroutines.CoroutineBuilders
import effects.ViewEffects
import events.ParamsSender
import executors.MainThread
import extractor.SeekMap
import extractor.UnseekableSeekMap
import headers.HeadersBuilder
import helpers.IntentHandler
import helpers.StringCodec
import holder.ValueHolder
import kotlin.jvm.internal.G_2
import launch.EventRelay
import launch.LaunchDecision
import launch.LaunchSettings
import launch.LaunchState
import loader.UriLoader
import media.InitCallback
import media.ProgressivePeriod
import media.RtspPlaybackException
import media.RtspRecord
import messaging.MessageHandler
import metadata.Metadata
import model.ConfigSource
import model.InitResult
import playback.SpineSetup
import player.MessageParseException
import player.MetadataEvent
import player.PlaybackInfoUpdate
import player.PlayerEngine
import player.PlayerEvent
import player.PlayerException
import player.PlayerHolder
import player.PlayerInternals
import player.PlayerMessage
import player.PlaylistTimeline
import player.SourceHolder
import policy.Trigger
import popups.FullScreenPopup
import prefs.ListUtil
import prefs.PrefsUtil
import remote.ValueStore
import responses.ParsedResponse
import roulette.RoundCoroutine
import rtsp.PendingRequest
import rtsp.RangeHeader
import rtsp.RtspClient
import rtsp.RtspHeaders
import rtsp.RtspMessages
import rtsp.RtspSender
import rtsp.SdpParser
import rtsp.TrackTimings
import scene.SceneData
import sink.AudioReleaser
import startup.InitListener
import sync.Signal
import tasks.Computation
import tasks.InitTask
import text.TextUtil
import utils.Checks
import utils.TypeObserver
import utils.Util
import window.SystemUi
import java.util.Arrays
import java.util.HashMap
import java.util.Random

class DispatchTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                Store.a(target as Int?, argument as String?)
            }

            1 -> {
                val period = target as ProgressivePeriod
                val seekMap = argument as SeekMap

                period.seekMap = if (period.icyHeaders == null) {
                    seekMap
                } else {
                    UnseekableSeekMap(-9223372036854775807L)
                }

                period.durationUs = seekMap.durationUs

                period.isLive = !period.hasKnownLength && seekMap.durationUs == -9223372036854775807L
                period.dataType = if (period.isLive) 7 else 1

                period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable, period.isLive)

                if (!period.prepared) {
                    period.maybeFinishPrepare()
                }
            }

            2 -> {
                ParamsSender.send(target as ParamsSender, argument as HashMap<String, String>)
            }

            3 -> {
                val loader = target as UriLoader
                loader.loading = false
                loader.load(argument as Uri)
            }

            4 -> {
                // Incoming RTSP message: either a response to a pending request or a request sent by the server
                val callbacks = target as Callbacks
                val lines = argument as ValueList<String>
                val client = callbacks.owner as RtspClient
                if (RtspMessages.STATUS_LINE.matcher(lines.get(0) as CharSequence).matches()) {
                    val statusMatcher = RtspMessages.STATUS_LINE.matcher(lines.get(0) as CharSequence)
                    Checks.checkArgument(statusMatcher.matches())
                    val statusGroup = statusMatcher.group(1)!!
                    val statusCode = statusGroup.toInt()
                    val emptyIndex = lines.indexOf("")
                    Checks.checkArgument(emptyIndex > 0)
                    val headerLines = lines.subList(1, emptyIndex)
                    val headersBuilder = HeadersBuilder(5)
                    headersBuilder.addAll(headerLines)
                    val headers = RtspHeaders(headersBuilder)
                    val body = Joiner(RtspMessages.CRLF, 1).join(lines.subList(emptyIndex + 1, lines.size))
                    val response = RtspRecord(statusCode, headers, body)
                    val responseHeaders = response.headers as RtspHeaders
                    val cSeqValue = responseHeaders.get("CSeq")
                    Checks.checkNotNull(cSeqValue)
                    val cSeq = Integer.parseInt(cSeqValue)
                    val request = RtspClient.pendingRequests(client).get(cSeq) as PendingRequest?
                    if (request != null) {
                        RtspClient.pendingRequests(client).remove(cSeq)
                        val status = response.number
                        val method = request.method
                        val error: Exception = try {
                            if (status != 200) {
                                if (status != 401) {
                                    if (status == 301 || status == 302) {
                                        if (client.rtspState != -1) {
                                            client.rtspState = 0
                                        }
                                        val location = responseHeaders.get("Location")
                                        if (location == null) {
                                            client.listener.onError("Redirection without new location.", null)
                                            return
                                        }
                                        val locationUri = Uri.parse(location)
                                        client.uri = RtspMessages.removeUserInfo(locationUri)
                                        client.credentials = RtspMessages.parseUserInfo(locationUri)
                                        RtspClient.messageSender(client)
                                            .sendOptionsRequest(RtspClient.getUri(client), client.sessionId)
                                        return
                                    }
                                } else if (client.credentials != null && !client.hasRetriedAuth) {
                                    val headerName = RtspHeaders.normalizeName("WWW-Authenticate")
                                    val authHeaders = responseHeaders.values.get(headerName)
                                    if (authHeaders.isEmpty()) {
                                        throw MessageParseException.create(
                                            "Missing WWW-Authenticate header in a 401 response.", null
                                        )
                                    }
                                    for (i in 0 until authHeaders.size) {
                                        client.authenticationInfo =
                                            RtspMessages.parseWwwAuthenticate(authHeaders.get(i) as String)
                                        if (client.authenticationInfo.scheme == 2) {
                                            break
                                        }
                                    }
                                    RtspClient.messageSender(client).retryLastRequest()
                                    client.hasRetriedAuth = true
                                    return
                                }
                                RtspClient.dispatchError(
                                    client,
                                    RtspPlaybackException(RtspMessages.methodName(method) + " " + status)
                                )
                                return
                            }
                            when (method) {
                                1, 3, 7, 8, 9, 11, 12 -> {
                                }

                                2 -> {
                                    callbacks.onDescribeResponse(
                                        ParsedResponse(SdpParser.parse(response.payload as String))
                                    )
                                }

                                4 -> {
                                    callbacks.onOptionsResponse(
                                        ValueHolder(RtspMessages.parsePublicHeader(responseHeaders.get("Public")))
                                    )
                                }

                                5 -> {
                                    callbacks.onPauseResponse()
                                }

                                6 -> {
                                    val rangeValue = responseHeaders.get("Range")
                                    val range = if (rangeValue == null) {
                                        RangeHeader.DEFAULT
                                    } else {
                                        RangeHeader.parse(rangeValue)
                                    }
                                    val timings: SequenceList<*> = try {
                                        val rtpInfo = responseHeaders.get("")
                                        if (rtpInfo == null) {
                                            ValueList.of()
                                        } else {
                                            TrackTimings.parse(RtspClient.getUri(client), rtpInfo)
                                        }
                                    } catch (e: MessageParseException) {
                                        ValueList.of()
                                    }
                                    callbacks.onPlayResponse(Callbacks(range, timings))
                                }

                                10 -> {
                                    val session = responseHeaders.get("Session")
                                    val transport = responseHeaders.get("Transport")
                                    if (session == null || transport == null) {
                                        throw MessageParseException.create(
                                            "Missing mandatory session or transport header", null
                                        )
                                    }
                                    val sessionHeader = RtspMessages.parseSessionHeader(session)
                                    callbacks.onSetupResponse(ParsedResponse(sessionHeader))
                                }

                                else -> throw IllegalStateException()
                            }
                            return
                        } catch (e: MessageParseException) {
                            e
                        } catch (e: IllegalArgumentException) {
                            e
                        }
                        RtspClient.dispatchError(client, RtspPlaybackException(error))
                    }
                } else {
                    // Requests from the server are answered with 405
                    val requestMatcher = RtspMessages.REQUEST_LINE.matcher(lines.get(0) as CharSequence)
                    Checks.checkArgument(requestMatcher.matches())
                    val methodGroup = requestMatcher.group(1)!!
                    RtspMessages.parseMethod(methodGroup)
                    val uriGroup = requestMatcher.group(2)!!
                    Uri.parse(uriGroup)
                    val emptyIndex = lines.indexOf("")
                    Checks.checkArgument(emptyIndex > 0)
                    val headerLines = lines.subList(1, emptyIndex)
                    val headersBuilder = HeadersBuilder(5)
                    headersBuilder.addAll(headerLines)
                    val requestHeaders = headersBuilder.build()
                    Joiner(RtspMessages.CRLF, 1).join(lines.subList(emptyIndex + 1, lines.size))
                    val cSeqValue = requestHeaders.get("CSeq")!!
                    val cSeq = Integer.parseInt(cSeqValue)
                    val writer = client.responseWriter
                    val owner = writer.payload as RtspClient
                    val response = RtspRecord(
                        405,
                        HeadersBuilder(owner.userAgent, owner.sessionId, cSeq).build(),
                        ""
                    )
                    val responseHeaders = response.headers as RtspHeaders
                    Checks.checkArgument(responseHeaders.get("CSeq") != null)
                    val outLines = ListBuilder<String>()
                    val status = response.number
                    val reason = when (status) {
                        200 -> ""
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    outLines.add(Util.formatInvariant("", "", status, reason))
                    val headerMap = responseHeaders.asMultimap()
                    val names = headerMap.keys().iterate()
                    while (names.hasNext()) {
                        val name = names.next() as String
                        val values = headerMap.get(name)
                        for (i in 0 until values.size) {
                            outLines.add(Util.formatInvariant("", name, values.get(i)))
                        }
                    }
                    outLines.add("")
                    outLines.add(response.payload as String)
                    val message = outLines.build()
                    owner.messageChannel.send(message)
                    writer.number = Math.max(writer.number, cSeq + 1)
                }
            }

            5 -> {
                val target3 = target as RtspSender
                val byteArray = argument as ByteArray
                try {
                    target3.output.write(byteArray)
                } catch (securityException: Exception) {
                    if (!target3.connection.closed) {
                        target3.connection.listener
                    }
                }
            }

            6 -> {
                val intent = argument as Intent
                target as IntentHandler
                IntentHandler.handle(intent)
            }

            7 -> {
                val completionSource = argument as TaskCompletionSource<Any>
                val computation = target as Computation
                try {
                    val result = computation.compute()
                    completionSource.setResult(result)
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }

            8 -> {
                MessageHandler.deliver(target as MessageHandler, argument as String)
            }

            9 -> {
                (target as InitTask).complete(argument as InitResult)
            }

            10 -> {
                target?.let {
                    (it as InitListener).onInitialized(argument as InitResult)
                }
            }

            11 -> {
                (target as InitCallback).onInitialized(InitResult(argument as InitializationStatus))
            }

            12 -> {
                val source: ConfigSource = (target as ConfigHolder).source as StoredConfig
                val key = source.getConfig().getKey()
                if (TextUtil.isNotBlank(key)) {
                    val value = ValueStore.getInstance().getLong(key)
                    source.getConfig().setValue(value)
                    val storedKey = source.getConfig().getKey()
                    val context: Context = argument as WeaponApplication
                    val sharedPreferences = context.getSharedPreferences(
                        PrefsUtil.getPrefsName(context),
                        Context.MODE_PRIVATE
                    )
                    val edit = sharedPreferences.edit()
                    edit.putLong(storedKey, value)
                    edit.commit()
                }
            }

            13 -> {
                // Decides whether this install falls into the sampled group, keeping a stored random roll
                val builder = StringBuilder()
                val config = target as SampledConfig
                val nameBuilder = builder.append(config.getConfig().getName())
                    .append(StringCodec.decode(byteArrayOf(), byteArrayOf()))

                val application: Context = argument as WeaponApplication

                val version = try {
                    val packageInfo = application.packageManager.getPackageInfo(
                        application.packageName,
                        0
                    )
                    packageInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }

                val rateKey = nameBuilder.append(version).toString()

                val rollBuilder = androidx.compose.foundation.gestures.b_2.x(rateKey)
                val rollKey = rollBuilder.append(StringCodec.decode(byteArrayOf(), byteArrayOf())).toString()
                val rate = config.getConfig().getRate()
                val enabled = config.enabled
                if (rate < 1.0) {
                    val threshold = PrefsUtil.getFloat(application, rateKey, config.getConfig().getRate())
                    var roll = PrefsUtil.getFloat(application, rollKey, -1.0f)
                    if (roll < 0.0f || roll > 1.0f) {
                        roll = Random().nextInt(100) * 1.0f / 100.0f
                        val sharedPreferences2 = application.getSharedPreferences(
                            PrefsUtil.getPrefsName(application),
                            Context.MODE_PRIVATE
                        )
                        val edit2 = sharedPreferences2.edit()
                        edit2.putFloat(rollKey, roll)
                        edit2.commit()
                    }
                    enabled.set(threshold >= roll)
                } else {
                    enabled.set(true)
                }
            }

            14 -> {
                val holder = target as ValueHolder
                val state = holder.value as LaunchState
                val settings = argument as LaunchSettings?
                state.settings = settings
                var show = true
                if (settings != null && settings.enabled) {
                    if (state.isFirstRun()) {
                        show = LaunchState.isAllowed(state, Trigger.APP_OPEN)
                    } else {
                        val current = state.settings
                        if (current != null && current.limitShows) {
                            if (LaunchState.isAllowed(state, Trigger.APP_OPEN)) {
                                val latest = state.settings
                                if (latest != null) {
                                    val maxShows = latest.maxShows
                                    if (maxShows >= 0 && maxShows <= state.showCount) {
                                        show = false
                                    }
                                } else {
                                    show = false
                                }
                            } else {
                                show = false
                            }
                        } else {
                            val activityRef = state.activityRef
                            if (activityRef == null || activityRef.get() == null) {
                                show = false
                            } else {
                                val intent: Intent? = (state.activityRef.get() as Activity).intent
                                if (intent == null
                                    || !LaunchState.isAllowed(state, Trigger.APP_OPEN)
                                    || "android.intent.action.MAIN" != intent.action
                                    || !intent.hasCategory("android.intent.category.LAUNCHER")
                                ) {
                                    show = false
                                }
                            }
                        }
                    }
                } else {
                    show = false
                }
                MainThread.getInstance().post(LaunchDecision(0, holder, show))
            }

            15 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }

            16 -> {
                val popup = target as FullScreenPopup
                val anchor = argument as View
                runCatching {
                    popup.popupWindow.showAtLocation(anchor, 17, 0, 0)
                }.onSuccess {
                    val activity = popup.activity
                    popup.systemUiVisibility = activity.window.decorView.systemUiVisibility
                    SystemUi.applyImmersive(popup, activity)
                }.getOrThrow()
            }

            17 -> {
                val names =
                    (ListUtil.listOf(arrayOf("banji", "jichui", "test", "qiang")) as Iterable<*>).iterator()

                val activity = target as RussianRouletteActivity
                while (names.hasNext()) {
                    val next = names.next() as String
                    val registry = activity.clipRegistry
                    if (registry != null) {
                        registry.pool.find(next)?.stop()
                    }
                }

                val mask: View = (activity.getBinding() as ActivityRussianRouletteBinding).mask
                ViewEffects.play(mask)

                CoroutineBuilders.launch(
                    activity.lifecycleScope,
                    null,
                    null,
                    RoundCoroutine(activity, argument as G_2, null),
                    3
                )
            }

            18 -> {
                val player = target as PlayerEngine
                val update = argument as PlaybackInfoUpdate
                player.pendingOperationAcks -= update.operationAcks
                val remainingAcks = player.pendingOperationAcks

                if (update.positionDiscontinuity) {
                    player.discontinuityReason = update.discontinuityReason
                    player.hasPendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.playWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (remainingAcks == 0) {
                    val timeline = update.playbackInfo.timeline
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        Checks.checkState(timelines.size == player.sourceHolders.size)
                        for (i in timelines.indices) {
                            (player.sourceHolders[i] as SourceHolder).timeline = timelines[i]
                        }
                    }
                    var positionDiscontinuity = true
                    val discontinuityPositionUs: Long
                    if (player.hasPendingDiscontinuity) {
                        if (update.playbackInfo.periodId.equals(player.playbackInfo.periodId)
                            && update.playbackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        discontinuityPositionUs = if (positionDiscontinuity) {
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val info = update.playbackInfo
                                val periodId = info.periodId
                                val startPositionUs = info.discontinuityStartPositionUs
                                val period = player.period
                                timeline.getPeriodByUid(periodId.periodUid, period)
                                startPositionUs + period.positionInWindowUs
                            } else {
                                update.playbackInfo.discontinuityStartPositionUs
                            }
                        } else {
                            -9223372036854775807L
                        }
                    } else {
                        positionDiscontinuity = false
                        discontinuityPositionUs = -9223372036854775807L
                    }
                    player.hasPendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        player.playWhenReadyChangeReason,
                        false,
                        positionDiscontinuity,
                        player.discontinuityReason,
                        discontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }

            19 -> {
                val message = argument as PlayerMessage
                target as PlayerInternals
                try {
                    synchronized(message) { }
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    Checks.logError(
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    throw RuntimeException(e)
                }
            }

            20 -> {
                val type = (target as TypeObserver).getType()
                (argument as TypeListener).onTypeChanged(type)
            }

            21 -> {
                val target2 = target as Window
                target2.findViewById<FrameLayout?>(R.id.decor_content_parent)?.let { parent ->
                    parent.clipChildren = false
                }
                target2.findViewById<CoordinatorLayout?>(R.id.queens_dialog).let { parent ->
                    parent?.clipChildren = false
                }
                val decorView = argument as FrameLayout
                decorView.clipChildren = false
            }

            22 -> {
                val sceneData = argument as SceneData
                val setup = SpineSetup(
                    target as SpineActivity,
                    sceneData,
                    null
                )
                CoroutineBuilders.runBlocking(setup)
            }

            23 -> {
                val relay = target as EventRelay
                val collector = (relay.owner as PlayerHolder).player.analytics
                val eventTime = collector.createEventTime()
                collector.sendEvent(eventTime, 1012, PlayerEvent(eventTime, argument as String, 24))
            }

            24 -> {
                releaseAudioTrack()
            }

            25 -> {
                val callbacks = target as Callbacks
                val player = (callbacks.owner as PlayerHolder).player
                val metadata = argument as Metadata
                player.metadata = metadata
                val event = MetadataEvent(metadata)
                player.listeners.sendEvent(25, event)
            }

            26 -> {
                dispatchStringEvent()
            }

            27 -> {
                dispatchErrorEvent()
            }

            28 -> {
                openConnection()
            }

            else -> {
                val transition: ViewTransition = target as ViewTransition
                ViewTransition.a(transition, argument as Array<View>)
            }
        }
    }

    private fun releaseAudioTrack() {
        val target2: AudioTrack = target as AudioTrack
        val releasedSignal: Signal =
            argument as Signal
        try {
            target2.flush()
            target2.release()
        } finally {
            releasedSignal.open()
            synchronized(AudioReleaser.releaseLock) {
                val decrementAndGet: Int = --AudioReleaser.pendingReleaseCount
                if (decrementAndGet == 0) {
                    AudioReleaser.releaseExecutor.shutdown()
                    AudioReleaser.releaseExecutor = null
                }
            }
        }
    }

    private fun openConnection() {
        val target2 = target as TrustedWebActivityServiceConnectionPool
        val uri = argument as Uri
        TrustedWebActivityServiceConnectionPool.a(target2, uri)
    }

    private fun dispatchStringEvent() {
        val callbacks = target as Callbacks
        val collector =
            (callbacks.owner as PlayerHolder).player.analytics
        val eventTime = collector.createEventTime()
        collector.sendEvent(
            eventTime, 1019, AnalyticsEvent(
                eventTime,
                argument as String, 10
            )
        )
    }

    private fun dispatchErrorEvent() {
        val callbacks = target as Callbacks
        val collector =
            (callbacks.owner as PlayerHolder).player.analytics
        val eventTime = collector.createEventTime()
        collector.sendEvent(
            eventTime, 1030, AnalyticsEvent(
                eventTime,
                argument as Exception, 17
            )
        )
    }

    constructor(target: RtspSender, argument: ByteArray, messageLines: SequenceList<*>) : this(5, target, argument)
}
