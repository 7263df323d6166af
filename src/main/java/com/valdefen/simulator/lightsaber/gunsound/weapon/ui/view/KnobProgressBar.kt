/*
 * Draws a circular knob whose angle follows an integer progress clamped to the min–max range.
 * refreshProgress stores the clamped value and maps it linearly onto degrees, from scaleStart
 * across scaleRange, held in scale. onDraw stacks the background drawable, a pie-shaped arc filled
 * through a BitmapShader made from the progress drawable, the thumb rotated by scale about the
 * centre, and the foreground drawable. onSizeChanged must run before drawing, since it sizes every
 * drawable to the view and builds that shader.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withRotation
import com.valdefen.simulator.lightsaber.gunsound.weapon.R

class KnobProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    val mDrawableProgressBg: Drawable?
    val mDrawableProgressFg: Drawable?
    val mDrawableProgress: Drawable?
    val mDrawableThumb: Drawable?
    var mProgressMax = 100
    var mProgressMin = 0
    var mProgress = 0
        set(value) {
            // An inverted range (max below min) forces 0; otherwise the value is clamped, so 120
            // with a range of 0..100 becomes 100.
            field = if (mProgressMax < mProgressMin) {
                0
            } else if (value < mProgressMin) {
                mProgressMin
            } else if (value > mProgressMax) {
                mProgressMax
            } else {
                value
            }
        }
    var mWidth = 0f
    var mHeight = 0f
    private val progressRect: RectF
    private var centerX = 0f
    private var centerY = 0f
    private val paint: Paint

    var onProgressChangedListener: ((Int) -> Unit)? = null
    var onProgressChangingListener: ((Int) -> Unit)? = null
    var onProgressChangeStopListener: ((Int) -> Unit)? = null

    /**
     * Animates the scale property through its setter, so each animated value triggers a redraw;
     * onDetachedFromWindow cancels it.
     */
    val scaleSetAni: ObjectAnimator = ObjectAnimator.ofFloat(this, "scale", 0f, 0f).apply {
        duration = 663L
        interpolator =
            AccelerateDecelerateInterpolator()  // 使用加速后减速插值器
    }

    /**
     * The current knob angle in degrees; every write schedules a redraw.
     */
    var scale: Float = 90f
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * Writing either end recomputes scaleRange, which in turn recomputes scale.
     */
    var scaleStart = 30f//开始的degree
        set(value) {
            field = value
            scaleRange = scaleEnd - value
        }

    var scaleEnd = 330f//结束的degree
        set(value) {
            field = value
            scaleRange = value - scaleStart
        }

    /**
     * 获取当前的进度
     * @return 当前进度
     */
    val progress: Int
        get() = mProgress

    /**
     * A value below the minimum is lifted to the minimum; the stored progress is then reclamped
     * and redrawn.
     */
    var progressMax:Int
        get() = mProgressMax
        set(p) {
            var p = p

            if (p < mProgressMin) {
                p = mProgressMin
            }
            this.mProgressMax = p
            refreshProgress(mProgress)
        }

    var progressMin: Int
        /**
         * 获取进度条最小值
         * @return 最小值
         */
        get() = mProgressMin
        /**
         * 设置进度条的最小值
         * @param p 最小值
         */
        set(p) {
            var p = p

            // A minimum above the maximum is lowered to the maximum.
            if (p > mProgressMax) {
                p = mProgressMax
            }
            this.mProgressMin = p
            refreshProgress(mProgress)
        }

    /**
     * 设置进度
     * @param progress 进度
     */
    fun refreshProgress(progress: Int) {
        // This goes through the mProgress setter, so the value is clamped before it is turned into
        // an angle.
        mProgress = progress
        scale = convertProgressToScale(mProgress)
        postInvalidate()
    }

    /**
     * 设置进度条绘制范围
     */
    var scaleRange: Float = 300f
        /**
         * A range of 0 or NaN is stored as 1, and every change recomputes scale from the current
         * progress.
         */
        private set(scaleRange) {
            field = if ((scaleRange == 0f || scaleRange.isNaN())) {
                1f
            } else {
                scaleRange
            }
            scale = convertProgressToScale(mProgress)
        }


    init {
        val mTypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.KnobProgressBar)
        mDrawableProgressBg = mTypedArray.getDrawable(3)
        mDrawableProgressFg = mTypedArray.getDrawable(4)
        mDrawableProgress = mTypedArray.getDrawable(5)
        mDrawableThumb = mTypedArray.getDrawable(8)
        // Max and min are written straight to their fields, and progress is then clamped against
        // them by its setter. The scale ends go through their setters, so scaleRange ends up as
        // scaleEnd minus scaleStart.
        mProgressMax = mTypedArray.getInt(0, 0)
        mProgressMin = mTypedArray.getInt(2, 0)
        mProgress = mTypedArray.getInt(1, 0)
        scaleStart = mTypedArray.getFloat(7, 0f)
        scaleEnd = mTypedArray.getFloat(6, 100f)
        mTypedArray.recycle()
        refreshProgress(mProgress)
        progressRect = RectF()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isFilterBitmap = true
    }

    /**
     * 进度转角度
     */
    fun convertProgressToScale(progressP: Int): Float {
        // A linear map: with min 0, max 100, scaleStart 30 and scaleRange 300, progress 50 gives
        // 50 * 300 / 100 + 30 = 180 degrees. The division is in floating point because scaleRange
        // is a Float.
        return ((progressP - mProgressMin) * scaleRange / (progressRange) + scaleStart)
    }

    /**
     * 获取进度差值
     */
    val progressRange: Int
        get() = mProgressMax - mProgressMin

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Snaps scale to the angle for the stored progress before cancelling any running
        // animation.
        scale = convertProgressToScale(mProgress)
        scaleSetAni.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mDrawableProgressBg != null) {
            mDrawableProgressBg.draw(canvas)
        }
        // The pie starts at 90 + scale degrees and sweeps 360 - scale. With scale 180 it runs from
        // 270 round to 450, which is 90, the bottom of the circle, so a larger scale leaves a
        // shorter arc.
        canvas.drawArc(progressRect, 90 + scale, 360 - scale, true, paint)
        // The thumb is drawn in its own bounds and rotated by scale degrees about the view centre.
        canvas.withRotation(scale, centerX, centerY) {
            if (mDrawableThumb != null) {
                mDrawableThumb.draw(this)
            }
        }
        if (mDrawableProgressFg != null) {
            mDrawableProgressFg.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w.toFloat()
        mHeight = h.toFloat()
        centerX = mWidth / 2
        centerY = mHeight / 2
        // Sets the arc rectangle to the whole view, from (0, 0) to (width, height).
        progressRect[0f, 0f, mWidth] = mHeight
        if (mDrawableProgressBg != null) {
            mDrawableProgressBg.setBounds(0, 0, mWidth.toInt(), mHeight.toInt())
        }
        if (mDrawableProgressFg != null) {
            mDrawableProgressFg.setBounds(0, 0, mWidth.toInt(), mHeight.toInt())
        }
        if (mDrawableProgress != null) {
            mDrawableProgress.setBounds(0, 0, mWidth.toInt(), mHeight.toInt())
        }
        if (mDrawableThumb != null) {
            mDrawableThumb.setBounds(0, 0, mWidth.toInt(), mHeight.toInt())
        }
        // The progress bitmap is scaled into the view rectangle with a CENTER fit that keeps its
        // aspect ratio, and CLAMP repeats its edge pixels beyond it. The shader exists only after
        // the first size change.
        if (null != mDrawableProgress) {
            val matrix = Matrix()
            val bitmap = mDrawableProgress.toBitmap()
            matrix.setRectToRect(
                RectF(
                    0f,
                    0f,
                    bitmap.width.toFloat(),
                    bitmap.height.toFloat()
                ), progressRect, Matrix.ScaleToFit.CENTER
            )
            val bitmapShader =
                BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            bitmapShader.setLocalMatrix(matrix)
            paint.shader = bitmapShader
        }
    }

    companion object {
        /** Sets the progress of a bar (the spine gun screen's call). */
        @JvmStatic
        fun updateProgress(bar: KnobProgressBar, progress: Int) = bar.refreshProgress(progress)
    }
}
