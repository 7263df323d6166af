/*
 * Vertical colour slider: a rounded track is painted with an evenly spaced linear gradient, and
 * the thumb's vertical position picks the colour. Init reads styled attributes and fixes the thumb
 * radii and the measured width. onSizeChanged then sets the track's ends and horizontal extent and
 * builds the gradient shader, so position-based calls before the first layout see a zero-height
 * track. Touches, the percentage setters and findNearestColorStop all move position, and colorAt
 * turns it into the colour held in innerPaint, which the color property returns and the listener
 * receives.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view

import com.valdefen.simulator.lightsaber.gunsound.weapon.R
import app.coroutine.CoroutineDispatch
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.toColorInt

/**
 * 垂直滑动选择颜色的控件
 */
@StabilityInferred(parameters = 0)
class ColorSeekBarVertical(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {
    /**
     * These are the default stops, top to bottom. colorAt and the LinearGradient both spread them
     * evenly along the track, so the drawn colour and the reported colour match.
     */
    private var gradientColors: IntArray = intArrayOf(
        "#FFFFFF".toColorInt(),  // 白色
        "#FF0000".toColorInt(),  // 红色
        "#FF6B00".toColorInt(),  // 橙色
        "#FFE500".toColorInt(),  // 黄色
        "#00FFA3".toColorInt(),  // 深绿松石色
        "#00ECFF".toColorInt(),  // 浅蓝绿色
        "#001AFF".toColorInt(),  // 蓝色
        "#EC008D".toColorInt()   // 紫色
    )

    private var thumbSize = 20
    private val trackRect = RectF()
    private val gradientPaint = Paint()
    private val outerPaint = Paint()
    private val innerPaint = Paint()
    private var position = 18f + 6f
    private var centerX = 10f
    private var innerRadius = 16f
    private var outerRadius = 20f
    private var topMargin = 30f
    private var bottomMargin = 30f
    private var cornerRadius = 8f
    private var savedInnerRadius = 16f
    private var savedOuterRadius = 20f
    private val minRadius = 16f

    private var thumbDrawable: Drawable? = null
    private var thumbWidth = 0f
    private var thumbHeight = 0f
    private var trackDrawable: Drawable? = null
    private var overlayDrawable: Drawable? = null
    private var drawableInset = 3f            // 绘制区域的偏移
    private var thumbLeft = 0f
    private var thumbRight = 0f
    private var trackTop = 0f
    private var trackBottom = 0f
    private var viewWidth = 20

    private var colorChangeListener: ColorChangeListener? = null

    private val thumbPaddingVertical: Int
        get() = 10

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.ColorSeekBarVertical)
        val gradientColorId = array.getResourceId(R.styleable.ColorSeekBarVertical_gradientColors, 0)
        if (gradientColorId != 0) {
            // In the layout editor the array resource is read as strings and parsed. At runtime
            // each item is read as a colour, with black for any entry that isn't one.
            gradientColors = if (isInEditMode) {
                resources.getStringArray(gradientColorId)
                    .map { it.toColorInt() }
                    .toIntArray()
            } else {
                // 使用TypedArray
                val typedArray = context.resources.obtainTypedArray(gradientColorId)
                val colors = IntArray(typedArray.length())
                for (i in colors.indices) {
                    colors[i] = typedArray.getColor(i, Color.BLACK)
                }
                typedArray.recycle() // 释放资源
                colors
            }
        }

        cornerRadius =
            array.getDimension(R.styleable.ColorSeekBarVertical_cornerRadius, 8f)  // 默认8px
        val mSize = array.getDimension(R.styleable.ColorSeekBarVertical_thumbSize, 20f).toInt()  //滑块默认大小20
        thumbSize = mSize
        // 描边半径
        val thumbPaddingRadius =
            array.getDimension(R.styleable.ColorSeekBarVertical_thumbPaddingRadius, 4f)  //滑块四周空白默认大小4
        //描边填充色
        val thumbPaddingColor =
            array.getColor(R.styleable.ColorSeekBarVertical_thumbPaddingColor, Color.BLACK) //滑块四周空白颜色
        bottomMargin = array.getDimension(R.styleable.ColorSeekBarVertical_bottomMargin, 30f)
        topMargin = array.getDimension(R.styleable.ColorSeekBarVertical_topMargin, 30f)

        val thumbDrawableId = array.getResourceId(R.styleable.ColorSeekBarVertical_thumbDrawable, 0)
        if (thumbDrawableId != 0) {
            thumbDrawable = context.resources.getDrawable(thumbDrawableId)
        }

        val trackDrawableId = array.getResourceId(R.styleable.ColorSeekBarVertical_trackDrawable, 0)
        if (trackDrawableId != 0) {
            trackDrawable = context.resources.getDrawable(trackDrawableId)
        }

        val trackOverlayDrawableId =
            array.getResourceId(R.styleable.ColorSeekBarVertical_trackOverlayDrawable, 0)
        if (trackOverlayDrawableId != 0) {
            overlayDrawable = context.resources.getDrawable(trackOverlayDrawableId)
        }

        drawableInset = array.getDimension(R.styleable.ColorSeekBarVertical_drawableInset, 3f)
        array.recycle()

        val paddingColor = thumbPaddingColor
        gradientPaint.isAntiAlias = true
        innerPaint.isAntiAlias = true
        outerPaint.isAntiAlias = true


        outerPaint.color = paddingColor
        // The thumb radius is half of thumbSize, raised to at least minRadius, and the ring adds
        // thumbPaddingRadius. With the defaults, 20 gives 10, which is clamped to 16 with a ring
        // of 20, so viewWidth is 60 and centerX is 30.
        var realRadius = ((mSize / 2).toFloat())
        if (realRadius < minRadius) {
            realRadius = minRadius
        }
        innerRadius = realRadius
        outerRadius = thumbPaddingRadius + innerRadius
        // A thumb drawable is drawn as a square 2.5 times thumbSize, and the view becomes three
        // thumbSizes wide instead of three ring radii.
        if (thumbDrawable != null) {
            viewWidth = mSize * 3
            thumbWidth = (mSize * 2.5).toFloat()
            thumbHeight = thumbWidth
        } else {
            viewWidth = (3 * outerRadius).toInt()
        }
        centerX = (viewWidth / 2).toFloat()
        // These are kept so onTouchEvent can restore the radii after enlarging them during a
        // press.
        savedInnerRadius = innerRadius
        savedOuterRadius = outerRadius

    }


    /**
     * Maps a y coordinate to a colour by blending the two neighbouring stops. With 8 stops and y
     * halfway down the track, r is 0.5 and scaledPos is 3.5, so stops 3 and 4 are mixed at weight
     * 0.5. Both ends clamp to the first or last stop, which also keeps index + 1 inside the array.
     * A zero-height track gives NaN, which is treated as the top.
     */
    private fun colorAt(y: Float): Int {
        var r = ((y - trackTop) / (trackBottom - trackTop))
        if (r.isNaN()) r = 0f
        if (r <= 0.0) return gradientColors[0]
        if (r >= 1.0f) return gradientColors[gradientColors.size - 1]

        val scaledPos = r * (gradientColors.size - 1)
        val index = scaledPos.toInt()
        val weight = scaledPos - index.toFloat()

        val startColor = gradientColors[index]
        val endColor = gradientColors[index + 1]

// 线性插值计算每个颜色分量
        val red = Color.red(startColor) +
                ((Color.red(endColor) - Color.red(startColor)) * weight).roundToInt()
        val green = Color.green(startColor) +
                ((Color.green(endColor) - Color.green(startColor)) * weight).roundToInt()
        val blue = Color.blue(startColor) +
                (weight * (Color.blue(endColor) - Color.blue(startColor))).roundToInt()
// 创建最终颜色，保持 alpha 为 0xFF (不透明)
        return Color.rgb(red, green, blue)
    }


    /**
     * Picks the stop closest to pickedColor by squared RGB distance; alpha is ignored and ties
     * keep the earlier stop. With 8 stops, index 3 becomes 3/7, about 42.9 percent of the track.
     * That move is wrapped in a ColorStopAnimation and passed to CoroutineDispatch.runOnMain,
     * whose result is returned.
     */
    suspend fun findNearestColorStop(pickedColor: Int): Any {
        var minSqrDist = Integer.MAX_VALUE
        var stopInd = 0
        gradientColors.forEachIndexed { index, currentColor ->
            val redDist = Color.red(pickedColor) - Color.red(currentColor)
            val greenDist = Color.green(pickedColor) - Color.green(currentColor)
            val blueDist = Color.blue(pickedColor) - Color.blue(currentColor)

            val currentSquaredDist = redDist * redDist + greenDist * greenDist + blueDist * blueDist
            if (currentSquaredDist < minSqrDist) {
                minSqrDist = currentSquaredDist
                stopInd = index
            }
        }

        val posStop: Float = stopInd.toFloat() / (gradientColors.size - 1)

        val anim = ColorStopAnimation(this, posStop, pickedColor, null)
        return CoroutineDispatch.runOnMain(anim)
    }

    /**
     * 选择色块回调
     */
    fun setOnColorChangeListener(onColorChangeListener: ColorChangeListener) {
        this.colorChangeListener = onColorChangeListener
    }


    /**
     * 获取当前颜色
     */
    val color: Int
        get() = innerPaint.color

    /**
     * 设置拖动百分比
     * 默认接口回调变化
     * @param positionPercentage
     */
    fun setPositionPercentageColor(positionPercentage: Float) {
        // The percentage is 0-100 of the track from the top; for example, 50 on a 30-330 track
        // puts position at 180. It isn't clamped here: onDraw clamps position later, and colorAt
        // clamps the colour.
        position =
            trackTop + (trackBottom - trackTop) * (positionPercentage / 100)
        innerPaint.color =
            colorAt(position)
        colorChangeListener?.onColorChange(innerPaint.color)

        invalidate()
    }

    /**
     * 获取百分比
     */
    val positionPercentage: Float
        get() = (position - trackTop) / (trackBottom - trackTop) * 100

    /**
     * 设置拖动百分比
     * 取消接口回调变化
     * @param positionPercentage
     */
    fun setPositionPercentageColorNotListener(positionPercentage: Float) {
        position =
            trackTop + (trackBottom - trackTop) * (positionPercentage / 100)
        innerPaint.color =
            colorAt(position)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //计算坐标
        val left = thumbLeft
        val right = thumbRight
        val top = trackTop
        val bottom = trackBottom
        val drawableInset = this.drawableInset
        // The track drawable is drawn first, behind the gradient. It is grown by drawableInset on
        // each side, plus one extra pixel at the top.
        trackDrawable?.let {
            it.setBounds(
                (thumbLeft - drawableInset).toInt(),
                (top - drawableInset - 1).toInt(),
                (thumbRight + drawableInset).toInt(),
                (bottom + drawableInset).toInt()
            )
            it.draw(canvas)
        }
        //绘制颜色
        trackRect.set(left, top, right, bottom)
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, gradientPaint)

        // Clamping before drawing keeps the thumb on the track even after a percentage outside
        // 0-100. Refreshing innerPaint keeps color equal to what is drawn.
        if (position < trackTop) {
            position = trackTop
        } else if (position > trackBottom) {
            position = trackBottom
        }
        innerPaint.color = colorAt(position)
        overlayDrawable?.let {
            it.setBounds(
                (left - drawableInset).toInt(),
                (top - drawableInset).toInt(),
                (right + drawableInset).toInt(),
                (bottom + drawableInset).toInt()
            )
            it.draw(canvas)
        }

        //绘制描边
        val centerX = centerX
        val thumbDrawable = thumbDrawable
        // Without a drawable the thumb is a ring: the outer circle in the padding colour, then the
        // inner circle in the picked colour on top of it.
        if (thumbDrawable == null) {
            canvas.drawCircle(centerX, position, outerRadius, outerPaint)
            canvas.drawCircle(centerX, position, innerRadius, innerPaint)
        } else {
            thumbDrawable.setBounds(
                (centerX - (thumbWidth / 2)).toInt(),
                (position - (thumbHeight / 2)).toInt(),
                (centerX + (thumbWidth / 2)).toInt(),
                (position + (thumbHeight / 2)).toInt()
            )
            thumbDrawable.draw(canvas)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width is viewWidth from init whatever the parent asks; the height follows normal
        // measurement.
        setMeasuredDimension(viewWidth, measuredHeight)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The track runs from topMargin to the height minus bottomMargin and is thumbSize wide
        // around the centre, so viewWidth 60 and thumbSize 20 give 20 to 40.
        trackTop = topMargin
        trackBottom = height - this.bottomMargin
        val centerX = viewWidth / 2
        val paddingLeft: Int = thumbSize / 2
        thumbLeft = (centerX - paddingLeft).toFloat()
        thumbRight = (centerX + paddingLeft).toFloat()
        // Null positions spread the colours evenly, the same spacing colorAt assumes. The shader
        // is built only here, on size changes.
        gradientPaint.shader = LinearGradient(
            0f, trackTop, 0f, trackBottom,
            gradientColors,
            null, Shader.TileMode.CLAMP
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        val savedInnerRadius = savedInnerRadius
        val savedOuterRadius = savedOuterRadius

        when (action) {
            // Pressing grows a circle thumb by half, so radii 16 and 20 become 24 and 30.
            MotionEvent.ACTION_DOWN -> {
                if (thumbDrawable == null) {
                    outerRadius = savedOuterRadius * 1.5f
                    innerRadius = savedInnerRadius * 1.5f
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking over the drag once the finger moves.
                parent.requestDisallowInterceptTouchEvent(true)
                val y = event!!.y
                position = if (y < trackTop) trackTop else if (y > trackBottom) trackBottom else y
                innerPaint.color = colorAt(position)
                invalidate()
                colorChangeListener?.onColorChange(color)
            }

            MotionEvent.ACTION_UP -> {
                val y = event!!.y
                position = if (y < trackTop) trackTop else if (y > trackBottom) trackBottom else y
                outerRadius = savedOuterRadius
                innerRadius = savedInnerRadius
                invalidate()
                // The listener call is posted, so it runs after this event is handled and reports
                // the colour at position as it stands when the runnable runs.
                post(Runnable {
                    colorChangeListener?.onColorChange(colorAt(position))
                })
            }

            else -> {
            }
        }
        // Returning true for every action keeps the rest of the gesture's move and up events
        // coming to this view.
        return true
    }


}

/** Hears the colour picked on a ColorSeekBarVertical. */
fun interface ColorChangeListener {
    fun onColorChange(color: Int)
}

/** Moves the bar's thumb to a colour stop (a fraction of the track) and reports that colour. */
class ColorStopAnimation(
    private val view: ColorSeekBarVertical,
    private val stop: Float,
    private val color: Int,
    private val unused: Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Moves the thumb through setPositionPercentageColor, so the listener is notified with the
     * colour at the stop.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        view.setPositionPercentageColor(stop * 100f)
    }
}
