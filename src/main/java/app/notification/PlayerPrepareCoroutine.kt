package app.notification

import app.coroutine.CoroutineDispatch
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

// Runs the playback setup first, then wires view, listeners and media source on the UI side.
suspend fun PlayerHolder.prepare(startResId: Int, loopResId: Int) {
    // The UI block starts only after this setup task has returned.
    CoroutineDispatch.runTask {
        LoopPlaybackSetup(this@prepare, startResId, loopResId)()
    }
    CoroutineDispatch.runOnUi {
        // Any exception stops the remaining wiring steps and is only printed.
        try {
            playerView?.useController = false
            // Keep the video height fixed to the view
            playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            playerView?.player = exoPlayer
            subtitles?.let {
                exoPlayer?.addListener(it)
            }
            exoPlayer?.also { exoPlayer ->
                val playerEventListener = PlayerListener(this@prepare)
                exoPlayer.addAnalyticsListener(playerEventListener)
            }
            // A null playbackService throws here, and the catch below handles it.
            exoPlayer?.setMediaSource(playbackService!!)
        } catch (th: Exception) {
            th.printStackTrace()
        }

    }
}
