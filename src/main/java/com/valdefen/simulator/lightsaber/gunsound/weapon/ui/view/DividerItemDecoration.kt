/*
 * Spaces out RecyclerView items and can draw separators between them. With a divider drawable and
 * a linear or grid layout manager, getItemOffsets reserves the divider's size after each item and
 * onDraw paints the divider into that space. Without a divider, items get the configured spacing,
 * plus the first and last offsets at the list's ends. orientation and spanCount come from these
 * properties, not from the layout manager, so they must be kept matching it. The grid branch also
 * sets the RecyclerView's padding from the first and last offsets on each call.
 */
package com.valdefen.simulator.lightsaber.gunsound.weapon.ui.view

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import java.util.Objects

@StabilityInferred(parameters = 0)
class DividerItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * When this is set, every linear or grid layout takes the divider path, and the spacing and
     * offset fields no longer affect item offsets.
     */
    var divider: Drawable? = null

    var itemLeftSpacing = 0f
    var itemRightSpacing = 0f
    var itemTopSpacing = 0f
    var itemBottomSpacing = 0f

    var firstItemTopOffset = 0f
    var lastItemBottomOffset = 0f
    var firstItemLeftOffset = 0f
    var lastItemRightOffset = 0f

    /**
     * When false, the spacing at the outer side edges (or top and bottom edges) is dropped, and
     * only the first and last offsets remain there.
     */
    var includeSideEdges = true
    var includeTopBottomEdges = true

    private var spanCount = 1
    var orientation = LinearLayoutManager.VERTICAL

    private val bounds = Rect()

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager

        // GridLayoutManager extends LinearLayoutManager, so grids land in this branch only when a
        // divider is set. Otherwise grids reach the grid branch below.
        if (layoutManager is LinearLayoutManager && (layoutManager !is GridLayoutManager || divider != null)) {
            val divider = divider
            if (divider != null) {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // Every item, the last included, gets room for one divider below it (vertical)
                    // or to its right (horizontal).
                    outRect.set(0, 0, 0, divider.intrinsicHeight)
                } else {
                    outRect.set(0, 0, divider.intrinsicWidth, 0)
                }
            } else {
                val size = parent.adapter?.itemCount ?: 0
                if (size == 0) {
                    return
                }

                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) {
                    return
                }

                if (orientation == LinearLayoutManager.VERTICAL) {
                    // In a vertical list each item spans the full width, so every item gets both
                    // side offsets.
                    outRect.left = (firstItemLeftOffset + if (includeSideEdges) itemLeftSpacing else 0f).toInt()
                    outRect.right = (lastItemRightOffset + if (includeSideEdges) itemRightSpacing else 0f).toInt()

                    // Neighbouring items add up: with top and bottom spacing of 8, two items sit
                    // 16 apart. The first item gets firstItemTopOffset, plus 8 when
                    // includeTopBottomEdges is set.
                    when (position) {
                        0 -> outRect.top = (firstItemTopOffset + if (includeTopBottomEdges) itemTopSpacing else 0f).toInt()
                        else -> outRect.top = itemTopSpacing.toInt()
                    }
                    when (size - 1) {
                        position -> outRect.bottom = (lastItemBottomOffset + if (includeTopBottomEdges) itemBottomSpacing else 0f).toInt()
                        else -> outRect.bottom = itemBottomSpacing.toInt()
                    }
                } else {
                    // With several spans, each item's width is forced to the screen width divided
                    // by spanCount, for example 1080 / 3 = 360 px. This uses the system display
                    // metrics, not the RecyclerView's width.
                    if (spanCount > 1) {
                        val layoutParams = view.layoutParams
                        layoutParams?.let {
                            layoutParams.width = Resources.getSystem().displayMetrics.widthPixels / spanCount
                            view.layoutParams = it
                        }
                    }

                    // In a horizontal list every item touches the top and bottom, so each gets
                    // both outer offsets; first and last apply along the x axis below.
                    outRect.top = (firstItemTopOffset + if (includeTopBottomEdges) itemTopSpacing else 0f).toInt()
                    outRect.bottom = (lastItemBottomOffset + if (includeTopBottomEdges) itemBottomSpacing else 0f).toInt()

                    when (position) {
                        0 -> outRect.left = (firstItemLeftOffset + if (includeSideEdges) itemLeftSpacing else 0f).toInt()
                        else -> outRect.left = itemLeftSpacing.toInt()
                    }
                    when (size - 1) {
                        position -> outRect.right = (lastItemRightOffset + if (includeSideEdges) itemRightSpacing else 0f).toInt()
                        else -> outRect.right = itemRightSpacing.toInt()
                    }
                }
            }
        } else if (layoutManager is GridLayoutManager || layoutManager is StaggeredGridLayoutManager) {
            val size = parent.adapter?.itemCount ?: 0
            if (size == 0) {
                return
            }

            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            if (orientation == LinearLayoutManager.VERTICAL) {
                // The outer left and right offsets become RecyclerView padding rather than item
                // insets.
                parent.setPadding(firstItemLeftOffset.toInt(), 0, lastItemRightOffset.toInt(), 0)

                // Cells are taken as filled row by row with one item per cell. With spanCount 3
                // and 7 items, position 4 is in column 1 of row 1, and there are 3 rows.
                val column = position % spanCount
                val row = position / spanCount
                val totalRow = (size + spanCount - 1) / spanCount

                // Without side edges the spacing is split so the gaps between columns stay equal
                // and the outer edges get none. With spacing 12 on both sides and 3 columns, the
                // left/right insets are 0 and 4 for column 0, 8 and 8 for column 1, and 4 and 0
                // for column 2, so each inner gap is 12.
                if (column == 0) {
                    outRect.left = (if (includeSideEdges) itemLeftSpacing else 0f).toInt()
                } else if (includeSideEdges) {
                    outRect.left = itemLeftSpacing.toInt()
                } else {
                    outRect.left = (itemLeftSpacing * (spanCount - column) / spanCount).toInt()
                }

                if (column == spanCount - 1) {
                    outRect.right = (if (includeSideEdges) itemRightSpacing else 0f).toInt()
                } else if (includeSideEdges) {
                    outRect.right = itemRightSpacing.toInt()
                } else {
                    outRect.right = (itemRightSpacing * (column + 1) / spanCount).toInt()
                }

                // Only the first row gets firstItemTopOffset and only the last row gets
                // lastItemBottomOffset. totalRow rounds up, so a partly filled last row still
                // counts.
                if (row == 0) {
                    outRect.top = (firstItemTopOffset + if (includeTopBottomEdges) itemTopSpacing else 0f).toInt()
                } else {
                    outRect.top = itemTopSpacing.toInt()
                }

                if (row == totalRow - 1) {
                    outRect.bottom = (lastItemBottomOffset + if (includeTopBottomEdges) itemBottomSpacing else 0f).toInt()
                } else {
                    outRect.bottom = itemBottomSpacing.toInt()
                }
            } else {
                // This is the same scheme with the axes swapped: position % spanCount is the row,
                // and the first and last offsets become top and bottom padding.
                parent.setPadding(0, firstItemTopOffset.toInt(), 0, lastItemBottomOffset.toInt())

                val row = position % spanCount
                val column = position / spanCount
                val totalColumn = (size + spanCount - 1) / spanCount

                if (row == 0) {
                    outRect.top = (if (includeTopBottomEdges) itemTopSpacing else 0f).toInt()
                } else if (includeTopBottomEdges) {
                    outRect.top = itemTopSpacing.toInt()
                } else {
                    outRect.top = (itemTopSpacing * (spanCount - row) / spanCount).toInt()
                }

                if (row == spanCount - 1) {
                    outRect.bottom = (if (includeTopBottomEdges) itemBottomSpacing else 0f).toInt()
                } else if (includeTopBottomEdges) {
                    outRect.bottom = itemBottomSpacing.toInt()
                } else {
                    outRect.bottom = (itemBottomSpacing * (row + 1) / spanCount).toInt()
                }

                // The first and last columns take the list's start and end offsets, as the first
                // and last rows do in the vertical grid.
                if (column == 0) {
                    outRect.left = (firstItemLeftOffset + if (includeSideEdges) itemLeftSpacing else 0f).toInt()
                } else {
                    outRect.left = itemLeftSpacing.toInt()
                }

                if (column == totalColumn - 1) {
                    outRect.right = (lastItemRightOffset + if (includeSideEdges) itemRightSpacing else 0f).toInt()
                } else {
                    outRect.right = itemRightSpacing.toInt()
                }
            }

            Objects.toString(outRect)
        }
    }

    /**
     * Draws only when a divider is set and the layout manager is linear, which includes grids. The
     * canvas is saved, clipped to the padding when clipToPadding is set, and restored afterwards.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager == null) {
            return
        }

        val divider = divider
        if (divider != null && layoutManager is LinearLayoutManager) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                val left: Int
                val right: Int

                val start = includeTopBottomEdges
                c.save()
                if (parent.clipToPadding) {
                    left = parent.paddingLeft
                    right = parent.width - parent.paddingRight
                    c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
                } else {
                    left = 0
                    right = parent.width
                }

                // Only attached children are visited. lastPosition is -1 without an adapter, so in
                // that case no child is skipped.
                var childCount = parent.childCount
                // With top/bottom edges off, the last adapter item gets no divider.
                val lastPosition = (parent.adapter?.itemCount ?: 0) - 1

                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    if (!start && parent.getChildAdapterPosition(child) == lastPosition) {
                        continue
                    }
                    parent.getDecoratedBoundsWithMargins(child, bounds)//子的边界矩形
                    // The divider fills the bottom intrinsicHeight of the decorated bounds, which
                    // is the space getItemOffsets reserved, and follows translationY during item
                    // animations. A bounds bottom of 300 and a height of 2 give 298 to 300.
                    val top = bounds.bottom + Math.round(child.translationY) - divider.intrinsicHeight
                    val bottom = top + divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }

                c.restore()
            } else {
                val start = includeSideEdges
                val top: Int
                val bottom: Int

                c.save()
                if (parent.clipToPadding) {
                    top = parent.paddingTop
                    bottom = parent.height - parent.paddingBottom
                    c.clipRect(parent.paddingLeft, top, parent.width - parent.paddingRight, bottom)
                } else {
                    top = 0
                    bottom = parent.height
                }

                var childCount = parent.childCount
                // With side edges off, the last adapter item gets no divider.
                val lastPosition = (parent.adapter?.itemCount ?: 0) - 1

                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    if (!start && parent.getChildAdapterPosition(child) == lastPosition) {
                        continue
                    }
                    parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
                    // Here right holds the divider's left edge and left holds its right edge. The
                    // divider fills the last intrinsicWidth pixels of the decorated bounds,
                    // shifted by translationX.
                    val right = bounds.right + Math.round(child.translationX) - divider.intrinsicWidth
                    val left = right + divider.intrinsicWidth
                    divider.setBounds(right, top, left, bottom)
                    divider.draw(c)
                }

                c.restore()
            }
        }
    }
}
