package app.notification

import android.net.Uri
import java.util.Collections

class LoopPlaybackSetup(
    private val holder: PlayerHolder,
    private val resId: Int,
    private val loopResId: Int
) {

    suspend operator fun invoke() {
        with(holder){
            val builder = Y1.r_2(context)
            Z2.a_2.m(!builder.r)
            builder.r = true
            exoPlayer = Y1.H(builder)

            playbackService = B2.r_2()
            val pm = B2.v_2(context)
            val uri = "android.resource://${context.packageName}/$resId"
            val clipping = Y1.T_2()
            val streamKeys = Collections.emptyList<Any>()
            val subtitles = g3.V_2.e
            val requestMetadata = Y1.Y_2.c
            val parsedUri: Uri? = Uri.parse(uri)
            val localConfiguration = if (parsedUri != null) Y1.X_2(parsedUri, null, streamKeys, subtitles) else null

            val mediaSource = pm.a(
                Y1.a0_2(
                    "", Y1.V_2(clipping), localConfiguration,
                    Y1.W_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f),
                    Y1.c0_2.I, requestMetadata
                )
            )
            playbackService?.let { source ->
                synchronized(source) {
                    // The item is appended at the end of the list while the source's lock is held.
                    source.A(source.k.size, mediaSource)
                }
            }

            // A value of -1 means there is no loop item, so only the main item is added.
            if (loopResId != -1) {
                val loopFactory = B2.v_2(context)
                val loopClipping = Y1.T_2()
                J7.e()
                val loopStreamKeys = Collections.emptyList<Any>()
                val loopSubtitles = g3.V_2.e
                val liveConfiguration = F2.t_2()
                liveConfiguration.a = -9223372036854775807L
                liveConfiguration.b = -9223372036854775807L
                liveConfiguration.c = -9223372036854775807L
                liveConfiguration.d = -3.4028235E38f
                liveConfiguration.e = -3.4028235E38f
                val loopRequestMetadata = Y1.Y_2.c
                val loopUri = "android.resource://${context.packageName}/$loopResId"
                val parsedLoopUri: Uri? = Uri.parse(loopUri)
                val loopLocalConfiguration =
                    if (parsedLoopUri != null) Y1.X_2(parsedLoopUri, null, loopStreamKeys, loopSubtitles) else null
                val loopSource = loopFactory.a(
                    Y1.a0_2(
                        "LoopMediaId", Y1.V_2(loopClipping), loopLocalConfiguration,
                        liveConfiguration.a(), Y1.c0_2.I, loopRequestMetadata
                    )
                )
                serviceBound = true
                playbackService?.B(loopSource)
            }
        }

    }
}
