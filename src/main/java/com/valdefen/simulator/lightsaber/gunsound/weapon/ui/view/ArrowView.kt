/*
 * Draws an arrow from (startX, startY) to (endX, endY): a filled dot at the start, a stroked
 * shaft, and a filled triangular head whose apex sits on the end point. Callers set the four
 * public coordinates and then need an invalidate, because the view reads them only in onDraw. The
 * shared paint switches between fill and stroke style for each part of every draw.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view

import com.badlogic.gdx.math.MathUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.toColorInt

import kotlin.math.atan
import kotlin.math.hypot

@StabilityInferred(parameters = 0)
class ArrowView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint: Paint = Paint().apply {
        color = "#FF4444".toColorInt()
        strokeWidth = 5f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    // 箭头起点
    @JvmField var startX = 0f
    @JvmField var startY = 0f
    // 箭头终点
    @JvmField var endX = 0f
    @JvmField var endY = 0f
    private val path = Path()
    private val headRadius = 12f

    private val tipLength = 24f
    /**
     * The head's base width is 24dp converted to pixels. It is lazy so resources are read on first
     * use, while headRadius and tipLength stay raw pixels.
     */
    private val sideLength by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
    }
    private val halfBase by lazy {
        sideLength / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Equal points give a zero length, which the normalising below would divide by, so nothing
        // is drawn.
        if (startX == endX && startY == endY) return

        // 绘制圆头
        // 计算箭头方向
        val dx = endX - startX
        val dy = endY - startY
        // atan2(dy, dx), with the infinite and zero cases handled separately
        var ratio = dy / dx
        var baseX = dx
        if (ratio.isNaN()) {
            ratio = if (dy == dx) 1f else -1f
        } else if ((ratio - ratio).isNaN()) {
            baseX = 0f
        }
        val angle = when {
            baseX > 0f -> atan(ratio)
            // atan covers only -pi/2..pi/2, so pi is added or subtracted to reach the left
            // half-plane. For example, dx -1 and dy 1 give -pi/4 + pi = 3pi/4.
            baseX < 0f -> if (dy >= 0f) atan(ratio) + 3.1415927f else atan(ratio) - 3.1415927f
            dy > 0f -> baseX + 1.5707964f
            dy < 0f -> baseX - 1.5707964f
            else -> baseX + dy
        }
        val length = hypot(dx, dy)
        // The shaft stops tipLength pixels back along the unit direction, so from (0,0) to (100,0)
        // the tip point is (76,0).
        val tipX = endX - tipLength * dx / length
        val tipY = endY - tipLength * dy / length
        paint.style = Paint.Style.FILL
        canvas.drawCircle(startX, startY, headRadius, paint)
        paint.style = Paint.Style.STROKE
        canvas.drawLine(startX, startY, tipX, tipY, paint)

        // A quarter turn gives the direction across the shaft. In the horizontal example cos is
        // about 0 and sin is 1, so the base corners are (76, plus or minus halfBase).
        val arrowAngle = angle + 1.5707964f
        // 计算箭头三角形的三个点
        // sine lookup table; shifting by half pi gives the cosine
        val cos = MathUtils.cos(arrowAngle)
        val sin = MathUtils.sin(arrowAngle)
        val x2 = tipX + halfBase * cos
        val y2 = tipY + halfBase * sin

        val x3 = tipX - halfBase * cos
        val y3 = tipY - halfBase * sin

        // 绘制箭头三角形
        path.reset()
        path.moveTo(endX, endY)
        path.lineTo(x2, y2)
        path.lineTo(x3, y3)
        path.close()
        paint.style = Paint.Style.FILL
        canvas.drawPath(path, paint)
    }
}
