/*
 * A RecyclerView that builds its item spacing and dividers from layout attributes and keeps nested
 * drags along its own scroll axis. The constructor reads a divider switch first. It then reads
 * per-side spacing, edge and divider settings, plus the orientation and span count from the stock
 * RecyclerView attributes, stores them in a DividerModel and installs one DividerItemDecoration
 * built from it. dispatchTouchEvent uses the layout manager's scroll axes, or that model's
 * orientation when no layout manager is set, to decide when to stop the parent from intercepting a
 * drag.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.R
import androidx.recyclerview.widget.RecyclerView
import res.Styleable
import widget.DimensionUtils
import widget.DividerModel
import java.util.Objects
import kotlin.math.absoluteValue

class RecyclerViewUltra(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    /**
     * The decoration currently installed, kept so that a rebuild removes it before adding the new
     * one, leaving at most one decoration added by this view.
     */
    private var mDivider: DividerItemDecoration? = null
    /**
     * Set only when dividers are enabled; dispatchTouchEvent checks isInitialized before reading
     * its orientation.
     */
    private lateinit var mDividerModel: DividerModel
    /**
     * Defaults to true, so dividers are built unless the layout turns them off.
     */
    private var mDividerEnabled = true

    //区分touch事件
    private var mLastTouchX = 0
    /**
     * Together with mLastTouchX, the previous event's position in whole pixels, rounded by adding
     * 0.5 before truncating; each move is measured from here, not from the down point.
     */
    private var mLastTouchY = 0
    /**
     * Recorded on down, but moves are compared only with the last position.
     */
    private var mDownTouchX = 0

    init {

        // The first pass reads only the divider switch at index 16; every other attribute is read
        // in a second pass, and only when that switch is on.
        val styled = context.obtainStyledAttributes(attrs, Styleable.RecyclerViewUltra)
        for (index in 0 until styled.indexCount) {
            when (val attr = styled.getIndex(index)) {
                16 -> {
                    mDividerEnabled = styled.getBoolean(attr, mDividerEnabled)
                }
            }
        }
        styled.recycle()

        // With dividers off none of this runs, so mDividerModel stays uninitialized and no
        // decoration is added.
        if (mDividerEnabled) {
            var dividerDrawable: Drawable? = null
            var dividerHorizontal = true
            var dividerVertical = true
            var dividerOverlay = false
            var spacingHorizontal = 0f
            var spacingVertical = 0f
            var spacingTop = 0f
            var spacingBottom = 0f
            var spacingLeft = 0f
            var spacingRight = 0f
            var edgeHorizontal = 0f
            var edgeVertical = 0f
            var edgeTop = 0f
            var edgeBottom = 0f
            var edgeLeft = 0f
            var edgeRight = 0f
            val listDividerAttr = intArrayOf(android.R.attr.listDivider)
            // Attributes are applied in the order getIndex reports them, so a shorthand (indices
            // 1, 5, 11, 15) and a single-side attribute overwrite each other depending on which
            // comes later.
            var styled = context.obtainStyledAttributes(
                attrs,
                Styleable.RecyclerViewUltra
            )
            for (index in 0 until styled.indexCount) {
                when (val attr = styled.getIndex(index)) {
                    0 -> {
                        spacingBottom =
                            DimensionUtils.getDimension(styled, attr, spacingBottom)
                    }

                    // Shorthand for left and right: one dimension is written to both sides and
                    // also recorded as spacingHorizontal. A value of 8 gives left 8, right 8 and
                    // horizontal 8.
                    1 -> {
                        spacingLeft =
                            DimensionUtils.getDimension(styled, attr, spacingHorizontal)
                        spacingRight = spacingLeft
                        spacingHorizontal = spacingRight
                    }

                    2 -> {
                        spacingLeft =
                            DimensionUtils.getDimension(styled, attr, spacingLeft)
                    }

                    3 -> {
                        spacingRight =
                            DimensionUtils.getDimension(styled, attr, spacingRight)
                    }

                    4 -> {
                        spacingTop =
                            DimensionUtils.getDimension(styled, attr, spacingTop)
                    }

                    // The same shorthand for top and bottom, recorded as spacingVertical.
                    5 -> {
                        spacingVertical =
                            DimensionUtils.getDimension(styled, attr, spacingVertical)
                        spacingTop = spacingVertical
                        spacingBottom = spacingTop
                    }

                    6 -> {
                        dividerDrawable = styled.getDrawable(attr)
                    }

                    7 -> {
                        dividerHorizontal = styled.getBoolean(attr, dividerHorizontal)
                    }

                    8 -> {
                        dividerOverlay = styled.getBoolean(attr, dividerOverlay)
                    }

                    9 -> {
                        dividerVertical = styled.getBoolean(attr, dividerVertical)
                    }

                    10 -> {
                        edgeBottom =
                            DimensionUtils.getDimension(styled, attr, edgeBottom)
                    }

                    // Edge shorthand works the same way: left, right and edgeHorizontal get one
                    // value, and index 15 does this for top, bottom and edgeVertical.
                    11 -> {
                        edgeLeft =
                            DimensionUtils.getDimension(styled, attr, edgeHorizontal)
                        edgeRight = edgeLeft
                        edgeHorizontal = edgeRight
                    }

                    12 -> {
                        edgeLeft =
                            DimensionUtils.getDimension(styled, attr, edgeLeft)
                    }

                    13 -> {
                        edgeRight =
                            DimensionUtils.getDimension(styled, attr, edgeRight)
                    }

                    14 -> {
                        edgeTop =
                            DimensionUtils.getDimension(styled, attr, edgeTop)
                    }

                    15 -> {
                        edgeBottom =
                            DimensionUtils.getDimension(styled, attr, edgeVertical)
                        edgeTop = edgeBottom
                        edgeVertical = edgeTop
                    }

                    else -> {

                    }
                }
            }
            styled.recycle()
            // The second source is the stock RecyclerView styleable: index 0 is read into
            // orientation and index 10 into spanCount, and both keep their defaults when absent.
            styled =
                context.obtainStyledAttributes(attrs, R.styleable.RecyclerView)
            var orientation = VERTICAL
            var spanCount = 1
            for (index in 0 until styled.indexCount) {
                val attr = styled.getIndex(index)
                when (attr) {
                    0 -> orientation =
                        styled.getInt(attr, 1)

                    10 -> spanCount =
                        styled.getInt(attr, spanCount)
                }
            }
            styled.recycle()
            // An overlay divider with no drawable of its own falls back to the theme's
            // android:listDivider.
            if (dividerOverlay && dividerDrawable == null) {
                styled =
                    context.obtainStyledAttributes(listDividerAttr)
                dividerDrawable = styled.getDrawable(0)
                styled.recycle()
            }
            // A span count of zero or less from the layout fails construction with
            // IllegalArgumentException.
            if (spanCount <= 0) {
                throw IllegalArgumentException("spanCount must > 0")
            }
            // The model keeps every parsed value, including the combined horizontal and vertical
            // values and the overlay flag, which the decoration below does not receive.
            mDividerModel = DividerModel().also { model ->
                model.spacingHorizontal = spacingHorizontal
                model.spacingVertical = spacingVertical
                model.spacingTop = spacingTop
                model.spacingBottom = spacingBottom
                model.spacingLeft = spacingLeft
                model.spacingRight = spacingRight
                model.edgeHorizontal = edgeHorizontal
                model.edgeVertical = edgeVertical
                model.edgeTop = edgeTop
                model.edgeBottom = edgeBottom
                model.edgeLeft = edgeLeft
                model.edgeRight = edgeRight
                model.dividerHorizontal = dividerHorizontal
                model.dividerVertical = dividerVertical
                model.dividerOverlay = dividerOverlay
                model.divider = dividerDrawable
                model.spanCount = spanCount
                model.orientation = orientation
            }
            Objects.toString(mDividerModel)
            // Removes any earlier decoration from this view before the new one is installed.
            mDivider?.let { removeItemDecoration(it) }
            // Only the drawable, span count, orientation, the two divider flags and the per-side
            // edge and spacing values are copied onto the decoration.
            val decoration = DividerItemDecoration().apply {
                this.divider = mDividerModel.divider
                this.spanCount = mDividerModel.spanCount
                this.orientation = mDividerModel.orientation
                this.dividerHorizontal = mDividerModel.dividerHorizontal
                this.dividerVertical = mDividerModel.dividerVertical
                this.edgeTop = mDividerModel.edgeTop
                this.edgeBottom = mDividerModel.edgeBottom
                this.edgeLeft = mDividerModel.edgeLeft
                this.edgeRight = mDividerModel.edgeRight
                this.spacingTop = mDividerModel.spacingTop
                this.spacingBottom = mDividerModel.spacingBottom
                this.spacingLeft = mDividerModel.spacingLeft
                this.spacingRight = mDividerModel.spacingRight
            }
            mDivider = decoration
            addItemDecoration(decoration)

            postDelayed({
                System.currentTimeMillis()
            }, 64)

            System.currentTimeMillis()
        }
    }

    /**
     * Rounds coordinates to whole pixels. On each move or up, it asks the parent not to intercept
     * when the step since the previous event runs mostly along this list's scroll axis. Every
     * branch still passes the event on to RecyclerView.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                mDownTouchX = (ev.x + 0.5f).toInt()
                val downTouchY: Int = (ev.y + 0.5f).toInt()
                mLastTouchX = mDownTouchX
                mLastTouchY = downTouchY
                // A touch that lands while a fling is settling keeps the gesture from the parent,
                // so this list handles it.
                if (scrollState == SCROLL_STATE_SETTLING) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                return super.dispatchTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                //区分当前的touch事件类型，主要是区分垂直滚动和水平滚动
                val curX = (ev.x + 0.5f).toInt()
                val curY = (ev.y + 0.5f).toInt()
                val dx = curX - mLastTouchX
                val dy = curY - mLastTouchY
                val absDX = dx.absoluteValue
                val absDY = dy.absoluteValue

                // Axes come from the layout manager. Without one they come from mDividerModel's
                // orientation if dividers were built; otherwise neither axis applies and the
                // parent is never blocked.
                var isScrollerHorizontal =
                    layoutManager?.canScrollHorizontally() ?: (this::mDividerModel.isInitialized && mDividerModel.orientation == HORIZONTAL)
                val isScrollerVertical =  layoutManager?.canScrollVertically() ?: (this::mDividerModel.isInitialized && mDividerModel.orientation == VERTICAL)

                // A layout manager that scrolls both ways gets the horizontal rule, since that
                // rule is checked first.
                if (isScrollerHorizontal) {
                    // The list keeps a drag that moves along its own axis at least a third as far
                    // as across it (integer division: dy 9 needs dx 3); a steeper drag goes to the
                    // parent.
                    if (absDX >= absDY / 3) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else if (isScrollerVertical) {
                    // Vertical mirror of the rule above: dx 9 needs a dy of at least 3.
                    if (absDY >= absDX / 3) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                // Each step is measured from the previous event, so a curved drag is judged piece
                // by piece.
                mLastTouchX = curX
                mLastTouchY = curY

                return super.dispatchTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Any Exception thrown by RecyclerView's layout is printed and swallowed, so the layout pass
     * returns normally.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        try {
            super.onLayout(changed, l, t, r, b)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
