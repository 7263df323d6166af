package widget

/** Hears a frame animation's progress: the index of the frame now shown. */
fun interface OnAniProgressListener {
    fun onProgress(frameIndex: Int)
}
