package app.frames

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * A bitmap frame animation on one ImageView: frames are shown every interval ms from the first;
 * playMode 3 loops while playing, any other mode stops after the last frame and reports to the
 * callback. released stops everything for good.
 */
class FrameAnimationConfig(
    mode: Int,
    val bitmaps: Array<Bitmap?>,
    val view: ImageView,
    val ids: IntArray,
    val last: Int,
    val interval: Int,
    val callback: (() -> Unit)?
) {
    var playMode = mode
    var playing = false
    var released = false
    var frameIndex = 0

    val imageView: ImageView get() = view
    val frameDuration: Long get() = interval.toLong()

    fun play() {
        if (released) return
        playing = true
        frameIndex = 0
        view.post(FrameStepRunnable(this, 0, playMode))
    }
}
