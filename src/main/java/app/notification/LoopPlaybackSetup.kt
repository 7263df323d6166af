/*
 * Prepares a holder for playback by giving it a new ExoPlayer and a new concatenated source, then
 * appending the clip from the resId raw resource. When loopResId is not -1, it also appends a
 * second clip with the media id LoopMediaId and sets serviceBound. PlayerListener switches to
 * repeat-one when that item starts.
 */
package app.notification

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory

class LoopPlaybackSetup(
    private val holder: PlayerHolder,
    private val resId: Int,
    private val loopResId: Int
) {

    suspend operator fun invoke() {
        with(holder){
            val context = mContext
            exoPlayer = ExoPlayer.Builder(context).build()

            playbackService = ConcatenatingMediaSource()
            val pm = DefaultMediaSourceFactory(context)
            val uri = "android.resource://${context.packageName}/$resId"
            val parsedUri: Uri? = Uri.parse(uri)

            val mediaSource = pm.createMediaSource(
                MediaItem.Builder().setMediaId("").setUri(parsedUri).build()
            )
            playbackService?.let { source ->
                synchronized(source) {
                    // Inserting at source.size appends, so this clip becomes item 0 of the new
                    // source.
                    source.addMediaSource(source.size, mediaSource)
                }
            }

            if (loopResId != -1) {
                val loopFactory = DefaultMediaSourceFactory(context)
                val loopUri = "android.resource://${context.packageName}/$loopResId"
                val parsedLoopUri: Uri? = Uri.parse(loopUri)
                val loopSource = loopFactory.createMediaSource(
                    MediaItem.Builder().setMediaId("LoopMediaId").setUri(parsedLoopUri).build()
                )
                // When no loop clip is given, serviceBound keeps whatever value it had.
                serviceBound = true
                playbackService?.addMediaSource(loopSource)
            }
        }

    }
}
