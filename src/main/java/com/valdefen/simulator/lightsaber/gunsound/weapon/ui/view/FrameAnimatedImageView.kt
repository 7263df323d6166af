/*
 * Plays a frame-by-frame animation in an ImageView from two resource arrays named in layout
 * attributes: drawable names, resolved to ids by name, and per-frame durations in milliseconds.
 * refreshFrame shows the current frame, advances frameIndex and schedules itself on mHandler after
 * that frame's duration. It only draws while both playing and attached are true. Attaching resumes
 * the chain and detaching cancels the pending refresh, while a non-looping run stops after the
 * last frame and calls onEndCallBack once that frame's duration has passed.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.notification.SafeHandler
import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import widget.OnAniProgressListener

class FrameAnimatedImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {

    private val mHandler by lazy(LazyThreadSafetyMode.NONE) {
        SafeHandler(context)
    }

    var aniProgressListener: OnAniProgressListener?
        get() = null
        set(value) {}

    var onEndCallBack: (() -> Unit)? = null


    private var frameIndex: Int = 0

    /** Whether the frames are running. */
    var isAnimating: Boolean
        get() = playing
        set(value) {
            // Changing this does not call refreshFrame; the new state takes effect at the next
            // refresh, such as on attach.
            playing = value
        }

    /** The frame shown next. */
    var currentFrameIndex: Int
        get() = frameIndex
        set(value) {
            frameIndex = value
        }
    /**
     * A second accessor for the same frameIndex as currentFrameIndex.
     */
    var currentFrame: Int
        get() = frameIndex
        set(value) {
            frameIndex = value
        }

    /** Setting it restarts the frames (with currentFrame 0 and refreshFrame). */
    var autoPlay: Boolean = false
        set(value) {
            field = value
            if (value) {
                playing = true
                frameIndex = 0
                refreshFrame()
            }
        }
    private val loopPlayback: Boolean
    private var playing: Boolean = false
    private var attached: Boolean = false

    private var frameIds = IntArray(0)
    private var frameDurations = IntArray(0)

    init {

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FrameAnimatedImageView, 0, 0)

        // Assigning through the setter here runs refreshFrame before the frame arrays are loaded,
        // which clears the image; the block at the end of init starts play once the arrays exist.
        autoPlay = typedArray.getBoolean(1, false)
        loopPlayback = typedArray.getBoolean(3, false)

        typedArray.getBoolean(0, true)
        var framesResIDArray = typedArray.getResourceId(4, -1)
        var durationsResIDArray = typedArray.getResourceId(2, -1)


        if (framesResIDArray >= 0) {
            // Each string is a drawable name looked up with getIdentifier in this package; an id
            // of -1 means the attribute is absent.
            val framesArray = typedArray.resources.getStringArray(framesResIDArray)
            if (framesArray.isNotEmpty()) {
                frameIds = IntArray(framesArray.size)
                for (index in framesArray.indices) {
                    val identifier = typedArray.resources.getIdentifier(
                        framesArray[index],
                        "drawable",
                        context.packageName
                    )
                    frameIds[index] = identifier
                }
            }
        }

        if (durationsResIDArray >= 0) {
            // Durations must pair one to one with the frames, or refreshFrame shows nothing.
            frameDurations = typedArray.resources.getIntArray(durationsResIDArray)
        }
        typedArray.recycle()

        // The view is not attached yet, so refreshFrame returns without drawing, and
        // onAttachedToWindow shows the first frame.
        if (autoPlay) {
            playing = true
            refreshFrame()
        }
    }

    val refreshFrameRunnable = Runnable {
        refreshFrame()
    }

    // 显示当前帧，并在该帧时长后再次刷新
    fun refreshFrame() {

        // Cancelling first leaves at most one refreshFrameRunnable pending, whoever calls this.
        mHandler.removeCallbacks(refreshFrameRunnable)

        if (frameIds.isEmpty() || frameIds.size != frameDurations.size) {
            setImageDrawable(null)
            return
        }
        if (frameIndex >= frameIds.size) {
            setImageDrawable(null)
            return
        }

        if (playing) {

            // When detached while playing, frameIndex is kept, so playback resumes at the same
            // frame on attach.
            if (!attached) {
                return
            }

            val currentFrame = frameIds[frameIndex]
            val currentFrameDuration = frameDurations[frameIndex]

            if (attached && playing) {

                setImageResource(currentFrame)
                // The next refresh shows the next frame; after the last one the animation loops or
                // ends and reports its end.
                frameIndex++
                if (frameIndex >= frameIds.size) {
                    if (loopPlayback) {
                        frameIndex = 0
                    } else {
                        playing = false
                        // Three frames of 100 ms without looping show frames 0, 1 and 2, then call
                        // onEndCallBack 100 ms after frame 2 appears.
                        mHandler.postDelayed({ onEndCallBack?.invoke() }, currentFrameDuration.toLong())
                        return
                    }
                }
                mHandler.postDelayed(refreshFrameRunnable, currentFrameDuration.toLong())
            }

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        refreshFrame()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With attached cleared, the following refreshFrame removes the pending refresh and stops
        // before drawing.
        attached = false
        refreshFrame()
    }
}
