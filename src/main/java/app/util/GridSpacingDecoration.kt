/*
 * Spaces and paints dividers between the items of a RecyclerView laid out by a GridLayoutManager,
 * in vertical or horizontal orientation. A Builder collects the divider drawable, its size, the
 * edge, right-to-left and skip-draw flags, and a set of view types, and the decoration copies them
 * at construction. getItemOffsets reserves a gap around each item by splitting the divider
 * thickness across the spans, so every partial-row item gives up the same total width. onDraw
 * paints the divider into those gaps for the children on screen. Both ask isLastRow and isEdgeItem
 * which sides to leave empty, and any other layout manager gets no offsets and no drawing.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.collection.ArraySet
import app.util.RecyclerViewKt.getItemCount
import app.util.RecyclerViewKt.getItemViewType
import app.util.RecyclerViewKt.getSpanIndex
import app.util.RecyclerViewKt.getSpanSize

class GridSpacingDecoration(builder: Builder) : RecyclerView.ItemDecoration() {
    private val skipDraw: Boolean
    private val divider: Drawable
    private val dividerSize: Int
    private val includeEdge: Boolean
    private val rtl: Boolean
    /**
     * isEdgeItem matches this set against item view types: a full-row item whose view type is
     * listed gets no gap or divider on its trailing side.
     */
    private val edgePositions: ArraySet<Int>

    init {
        skipDraw = builder.isSkipDraw
        divider = builder.divider
        dividerSize = builder.dividerSize
        includeEdge = builder.isIncludeEdge
        rtl = builder.isRtl
        edgePositions = builder.edgePositions
    }

    /**
     * Removing first means repeated attachTo calls on one RecyclerView still leave a single copy
     * of this decoration.
     */
    fun attachTo(recyclerView: RecyclerView) {
        detachFrom(recyclerView)
        recyclerView.addItemDecoration(this)
    }

    /**
     * A ColorDrawable has no intrinsic size, so its thickness comes from dividerSize; any other
     * drawable uses its own intrinsic width and height.
     */
    private val dividerWidth: Int
        get() = if (divider is ColorDrawable) dividerSize else divider.intrinsicWidth
    private val dividerHeight: Int
        get() = if (divider is ColorDrawable) dividerSize else divider.intrinsicHeight

    private fun isEdgeItem(position: Int, parent: RecyclerView): Boolean {
        val itemViewType = getItemViewType(parent, position)
        return edgePositions.contains(itemViewType)
    }

    // An item is in the last row if no full row ends after it among the last spanCount positions.
    private fun isLastRow(position: Int, itemCount: Int, spanCount: Int, layoutManager: GridLayoutManager): Boolean {
        // With spanCount 3, span size 1 and 7 items, the last position is 6; the scan finds
        // position 5 ending a row (span index 2 + 1 = 3), so position 6 is in the last row and
        // position 5 is not.
        val lastPosition = itemCount - 1
        if (position == lastPosition) {
            return true
        } else if (lastPosition - position < spanCount) {
            // Looks for the nearest earlier item whose span ends exactly at spanCount, which
            // closes a row.
            for (i in lastPosition - 1 downTo lastPosition - spanCount) {
                if (getSpanIndex(layoutManager, i) + getSpanSize(layoutManager, i) == spanCount) {
                    return position > i
                }
            }
            // No row end was found among those items, so the position shares the last row with the
            // final item.
            return position > -1
        } else {
            return false
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = getItemCount(parent)
        if (itemCount == 0) {
            return
        }
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        var layoutManager: Any? = parent.layoutManager
        if (layoutManager !is GridLayoutManager) {
            return
        } else {
            layoutManager = (layoutManager as GridLayoutManager?)!!
            val spanCount = layoutManager.spanCount
            // index holds the span size and span holds the span index; an item whose span size
            // equals spanCount fills the whole row.
            val index = getSpanSize(layoutManager, position)
            val span = getSpanIndex(layoutManager, position)
            var dSize = dividerHeight
            var wSize = dividerWidth
            if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                // Rounding down to a multiple of spanCount keeps the per-span shares exact, for
                // example wSize 10 with spanCount 3 becomes 9.
                if (wSize % spanCount != 0) {
                    wSize = wSize / spanCount * spanCount
                }
                val size: Int
                // size is the total horizontal offset of one item. With includeEdge, spanCount+1
                // gaps are shared by spanCount items; without it, spanCount-1 gaps are shared. For
                // spanCount 3 and wSize 9 that gives 12 or 6. A full-row item takes both outer
                // gaps, 18, or nothing.
                size = if (index == spanCount) {
                    if (includeEdge) wSize * 2 else 0
                } else {
                    (spanCount + if (includeEdge) 1 else -1) * wSize / spanCount
                }
                if (includeEdge) {
                    // With spanCount 3, wSize 9 and size 12, span indexes 0, 1 and 2 get left
                    // offsets 9, 6, 3 and right offsets 3, 6, 9. The outer edges are 9, and each
                    // inner gap, 3+6 or 6+3, is also 9.
                    val first = (span + 1) * wSize - span * size
                    val second = size - first
                    if (rtl) {
                        outRect.right = first
                        outRect.left = second
                    } else {
                        outRect.left = first
                        outRect.right = second
                    }
                    // Only an item whose span index equals its adapter position gets a top gap;
                    // with span size 1 that is positions 0 to spanCount-1, the first row.
                    outRect.top = if (span == position) dSize else 0
                    if (index == spanCount && isEdgeItem(position, parent)) {
                        outRect.bottom = 0
                    } else {
                        outRect.bottom = dSize
                    }
                } else {
                    // With size 6, span indexes 0, 1 and 2 get left offsets 0, 3, 6 and right
                    // offsets 6, 3, 0, leaving 9 between neighbours and nothing at the outer
                    // edges.
                    val first = span * (wSize - size)
                    val second = size - first
                    if (rtl) {
                        outRect.right = first
                        outRect.left = second
                    } else {
                        outRect.left = first
                        outRect.right = second
                    }
                    outRect.top = 0
                    if (index == spanCount && isEdgeItem(position, parent)) {
                        outRect.bottom = 0
                    } else {
                        // The last row gets no bottom gap, so no divider space is left below the
                        // grid.
                        outRect.bottom = if (isLastRow(position, itemCount, spanCount, layoutManager)) 0 else dSize
                    }
                }
            } else {
                // Mirrors the vertical case: spans stack top to bottom, so dSize is rounded and
                // split across top and bottom, while wSize becomes the gap along the scroll
                // direction.
                if (dSize % spanCount != 0) {
                    dSize = dSize / spanCount * spanCount
                }
                val size: Int
                size = if (index == spanCount) {
                    if (includeEdge) dSize * 2 else 0
                } else {
                    (spanCount + if (includeEdge) 1 else -1) * dSize / spanCount
                }
                if (includeEdge) {
                    val first = (span + 1) * dSize - span * size
                    val second = size - first
                    outRect.top = first
                    outRect.bottom = second
                    if (rtl) {
                        // In right-to-left, the first column's outer gap goes on the right and the
                        // gap between columns goes on the left.
                        outRect.right = if (span == position) wSize else 0
                        if (index == spanCount && isEdgeItem(position, parent)) {
                            outRect.left = 0
                        } else {
                            outRect.left = wSize
                        }
                    } else {
                        outRect.left = if (span == position) wSize else 0
                        if (index == spanCount && isEdgeItem(position, parent)) {
                            outRect.right = 0
                        } else {
                            outRect.right = wSize
                        }
                    }
                } else {
                    val first = span * (dSize - size)
                    val second = size - first
                    outRect.top = first
                    outRect.bottom = second
                    if (rtl) {
                        outRect.right = 0
                        if (index == spanCount && isEdgeItem(position, parent)) {
                            outRect.left = 0
                        } else {
                            outRect.left = if (isLastRow(position, itemCount, spanCount, layoutManager)) 0 else wSize
                        }
                    } else {
                        outRect.left = 0
                        if (index == spanCount && isEdgeItem(position, parent)) {
                            outRect.right = 0
                        } else {
                            outRect.right = if (isLastRow(position, itemCount, spanCount, layoutManager)) 0 else wSize
                        }
                    }
                }
            }
        }
    }

    fun detachFrom(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(this)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val itemCount = getItemCount(parent)
        // skipDraw keeps the offsets from getItemOffsets but paints nothing into them.
        if (skipDraw || itemCount == 0) {
            return
        }
        var layoutManager: Any? = parent.layoutManager
        if (layoutManager !is GridLayoutManager) {
            return
        } else {
            layoutManager = (layoutManager as GridLayoutManager?)!!
            val spanCount = layoutManager.spanCount
            var dSize = dividerHeight
            var wSize = dividerWidth
            val isVertical = layoutManager.orientation == LinearLayoutManager.VERTICAL
            // Uses the same rounding as getItemOffsets, so the painted strips match the reserved
            // gaps.
            if (isVertical && wSize % spanCount != 0) {
                wSize = wSize / spanCount * spanCount
            }
            if (!isVertical && dSize % spanCount != 0) {
                dSize = dSize / spanCount * spanCount
            }
            val childCount = parent.childCount
            if (childCount > 0) {
                var i = 0
                while (i < childCount) {
                    val childView = parent.getChildAt(i)
                    val position = parent.getChildAdapterPosition(childView)
                    if (position == RecyclerView.NO_POSITION) {
                        // Skips an unpositioned child, so the children after it still get
                        // dividers in this pass.
                        i++
                        continue
                    }
                    // spanIndex holds the span size and spanStartIndex holds the span index.
                    val spanIndex = getSpanSize(layoutManager, position)
                    val spanStartIndex = getSpanIndex(layoutManager, position)
                    val layoutParams = childView.layoutParams as RecyclerView.LayoutParams
                    val startEdgeItem = spanStartIndex == 0
                    // Uses the same test as the top gap in getItemOffsets (span index equals
                    // position), so it marks the first line of items.
                    val endEdgeItem = spanStartIndex == position
                    val sizeIfNotLastColumn = if (!includeEdge && spanStartIndex + spanIndex == spanCount) 0 else wSize
                    val sizeIfNotLastRow = if (!includeEdge && isLastRow(position, itemCount, spanCount, layoutManager)) 0 else wSize
                    // The horizontal strip extends past the item's right edge by the column gap,
                    // so it also covers the crossing with the vertical strip; the extension is 0
                    // where no gap follows.
                    val left = childView.left - layoutParams.leftMargin - (if (includeEdge && startEdgeItem && isVertical) wSize else 0)
                    val right = childView.right + layoutParams.rightMargin + (if (isVertical) sizeIfNotLastColumn else sizeIfNotLastRow)
                    val top = childView.top - layoutParams.topMargin - (if (includeEdge && startEdgeItem && !isVertical) dSize else 0)
                    val bottom = childView.bottom + layoutParams.bottomMargin
                    // Strips start at the child's margin edge, where the offsets reserved by
                    // getItemOffsets begin.
                    val separatorTop = childView.bottom + layoutParams.bottomMargin
                    val separatorBottom = separatorTop + dSize
                    val separatorLeft = childView.right + layoutParams.rightMargin
                    val separatorRight = separatorLeft + wSize
                    // Without includeEdge, items in the last column or last row leave their outer
                    // side unpainted, matching their zero offsets; with includeEdge both flags
                    // stay false.
                    val lastColumn = spanStartIndex + spanIndex == spanCount && !includeEdge
                    val lastRow = isLastRow(position, itemCount, spanCount, layoutManager) && !includeEdge
                    val edgeItem = spanIndex == spanCount && isEdgeItem(position, parent)
                    // Divider below the item
                    val shouldSkipHorizontal = edgeItem && isVertical || lastColumn && !isVertical || lastRow && isVertical
                    if (!shouldSkipHorizontal) {
                        divider.setBounds(left, separatorTop, right, separatorBottom)
                        divider.draw(canvas)
                    }
                    // Divider to the right of the item
                    val shouldSkipVertical = edgeItem && !isVertical || lastColumn && isVertical || lastRow && !isVertical
                    if (!shouldSkipVertical) {
                        divider.setBounds(separatorLeft, top, separatorRight, bottom)
                        divider.draw(canvas)
                    }
                    if (isVertical) {
                        // With includeEdge, items at span index 0 also paint the outer strip on
                        // their left. First-row items paint the strip above them, widened to the
                        // left when they also start a row so the corner is filled.
                        if (includeEdge && startEdgeItem) {
                            divider.setBounds(childView.left - layoutParams.leftMargin - wSize, childView.top - layoutParams.topMargin, childView.left - layoutParams.leftMargin, childView.bottom + layoutParams.bottomMargin)
                            divider.draw(canvas)
                        }
                        if (includeEdge && endEdgeItem) {
                            divider.setBounds(childView.left - layoutParams.leftMargin - (if (startEdgeItem) wSize else 0), childView.top - layoutParams.topMargin - dSize, childView.right + layoutParams.rightMargin + wSize, childView.top - layoutParams.topMargin)
                            divider.draw(canvas)
                        }
                    } else {
                        // In horizontal grids the same outer strips go above the first span and to
                        // the left of the first column.
                        if (includeEdge && startEdgeItem) {
                            divider.setBounds(childView.left - layoutParams.leftMargin - wSize, childView.top - layoutParams.topMargin - dSize, childView.right + layoutParams.rightMargin + wSize, childView.top - layoutParams.topMargin)
                            divider.draw(canvas)
                        }
                        if (includeEdge && endEdgeItem) {
                            divider.setBounds(childView.left - layoutParams.leftMargin - wSize, childView.top - layoutParams.topMargin, childView.left - layoutParams.leftMargin, childView.bottom + layoutParams.bottomMargin + dSize)
                            divider.draw(canvas)
                        }
                    }
                    i++
                }
            }
        }
    }

    /**
     * Starts with a transparent ColorDrawable, size 0 and every flag off, so a decoration built
     * without dividerSize reserves no space and paints nothing visible.
     */
    class Builder {
        var isSkipDraw: Boolean
            private set
        var divider: Drawable
            private set
        var dividerSize: Int
            private set
        var isIncludeEdge: Boolean
            private set
        var isRtl: Boolean
            private set
        val edgePositions: ArraySet<Int>

        init {
            isSkipDraw = false
            divider = ColorDrawable(Color.TRANSPARENT)
            dividerSize = 0
            isIncludeEdge = false
            isRtl = false
            // The set starts empty, so isEdgeItem is false for every item until view types are
            // added.
            edgePositions = ArraySet(1)
        }

        fun skipDrawing(): Builder {
            isSkipDraw = true
            return this
        }

        /**
         * Scalar settings are copied at construction, but edgePositions is the same set object, so
         * view types added to it later still reach the decoration.
         */
        fun build(): GridSpacingDecoration {
            return GridSpacingDecoration(this)
        }

        fun dividerSize(dividerSize: Int): Builder {
            this.dividerSize = dividerSize
            return this
        }

        fun rtl(rtl: Boolean): Builder {
            isRtl = rtl
            return this
        }
    }
}
