/*
 * Spacer view that measures itself to the system status bar height and never draws anything.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.base.underlying

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Invisible placeholder view whose height matches the status bar.
 */
@StabilityInferred(parameters = 0)
class StatusBarFitView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

	/**
	 * Only VISIBLE is changed, to INVISIBLE, so the view still takes space; GONE set in XML stays
	 * gone.
	 */
	init {
		if (visibility == VISIBLE) {
			visibility = INVISIBLE
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
		val statusBarHeight = resources.getDimensionPixelOffset(
			resourceId
		)
		// With an AT_MOST height spec of 100 and a 63 px bar this gives 63; an EXACTLY spec wins
		// over both sizes, and width is 0 unless the spec fixes it.
		setMeasuredDimension(
			View.resolveSize(0, widthMeasureSpec),
			View.resolveSize(statusBarHeight, heightMeasureSpec)
		)
	}

	override fun draw(canvas: Canvas) {}
}
