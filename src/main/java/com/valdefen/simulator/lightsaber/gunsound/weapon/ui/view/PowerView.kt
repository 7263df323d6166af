/*
 * Draws a power gauge from three drawables: a full-size background, a full-size fill shown only
 * below a clip line set by the progress, and an overlay in a fixed box. setProgress stores the
 * value and redraws.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.valdefen.simulator.lightsaber.gunsound.weapon.R

class PowerView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    // 资源
    private val backgroundDrawable: Drawable? = context.getDrawable(R.drawable.ic_power_bottom)
    private val fillDrawable: Drawable? = context.getDrawable(R.drawable.ic_power_top)
    private val overlayDrawable: Drawable? = context.getDrawable(R.drawable.power_step)

    // 尺寸
    private var viewWidth = 0
    private var viewHeight = 0

    // 进度偏移
    private var progressOffset = 0

    // 绘制方法
    override fun onDraw(canvas: Canvas) {
        // 背景
        backgroundDrawable?.draw(canvas)

        // 填充进度
        canvas.save()
        // The clip top is viewHeight / 150 * (150 - progressOffset). With height 300,
        // setProgress(-75) gives offset 75 and top 150, so the lower half of the fill shows;
        // progress 0 puts the top at 300 and shows none.
        canvas.clipRect(
            0,
            (viewHeight.toFloat() / 150 * (150 - progressOffset)).toInt(),
            viewWidth,
            viewHeight
        )
        fillDrawable?.draw(canvas)
        canvas.restore()

        // 覆盖绘制
        overlayDrawable?.draw(canvas)
    }

    // 尺寸变化
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 保存尺寸
        viewWidth = w
        viewHeight = h

        // 设置各层位置
        backgroundDrawable?.setBounds(0, 0, w, h)
        fillDrawable?.setBounds(0, 0, w, h)

        // 设置覆盖层位置
        overlayDrawable?.setBounds(
            (w * 0.292).toInt(),   // 左
            (h * 0.3897).toInt(),   // 上
            (w * 0.708).toInt(), // 右
            (h * 0.6103).toInt()  // 下
        )
    }

    // 设置进度
    fun setProgress(progress: Int) {
        // The value is stored negated, and onDraw reads it back from progressOffset.
        progressOffset = -progress
        invalidate()
    }
}
