package app.frames

/**
 * Shows one frame of a FrameAnimationConfig and schedules the next. Mode 3 loops while the
 * animation plays; any other mode, once it runs, lets the animation end after its last frame.
 */
class FrameStepRunnable(
    private val holder: FrameAnimationConfig,
    private val index: Int,
    private val mode: Int
) : Runnable {
    override fun run() {
        if (holder.released) return
        if (mode != 3) holder.playMode = mode
        holder.bitmaps.getOrNull(index)?.let { holder.imageView.setImageBitmap(it) }
        var next = index + 1
        if (next > holder.last) {
            if (holder.playMode == 3 && holder.playing) {
                next = 0
            } else {
                holder.playing = false
                holder.frameIndex = 0
                holder.callback?.invoke()
                return
            }
        }
        holder.frameIndex = next
        holder.imageView.postDelayed(FrameStepRunnable(holder, next, holder.playMode), holder.frameDuration)
    }
}
