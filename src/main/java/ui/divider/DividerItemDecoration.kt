/*
 * Draws divider strips between items of a RecyclerView laid out by a LinearLayoutManager and
 * reserves room for them. getItemOffsets adds the divider size after each item, below it in a
 * vertical list and to its right in a horizontal one. onDraw paints a strip in that gap, using the
 * same skip rules so the space and the drawing match. Settings come from DividerBuilder, whose two
 * view-type sets are shared with the decoration by reference, so types added after build still
 * take effect. Other layout managers get neither offsets nor drawing.
 */
package ui.divider

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.collection.ArraySet
import app.util.RecyclerViewKt.getItemCount
import app.util.RecyclerViewKt.getItemViewType

class DividerItemDecoration(builder: DividerBuilder) : RecyclerView.ItemDecoration() {
    private val divider: Drawable
    private val dividerSize: Int
    /**
     * View types whose own item gets no divider.
     */
    private val excludedTypes: ArraySet<Int>
    /**
     * Checked only in onDraw, so gaps are still reserved when dividers are hidden.
     */
    private val hideDividers: Boolean
    private val hideLastDivider: Boolean
    /**
     * View types whose own item and the item just before it both get no divider.
     */
    private val skipTypes: ArraySet<Int>
    private val startMargin: Int
    private val endMargin: Int

    init {
        hideDividers = builder.hideDividers
        hideLastDivider = builder.hideLastDivider
        divider = builder.divider
        dividerSize = builder.dividerSize
        startMargin = builder.startMargin
        endMargin = builder.endMargin
        excludedTypes = builder.excludedTypes
        skipTypes = builder.skipTypes
    }

    /**
     * Removing first keeps the decoration from being added twice when attachTo is called again on
     * the same list.
     */
    fun attachTo(recyclerView: RecyclerView) {
        detachFrom(recyclerView)
        recyclerView.addItemDecoration(this)
    }

    /**
     * A ColorDrawable has no intrinsic size, so its thickness comes from dividerSize. Other
     * drawables use their own height or width along the list's axis. Orientation 1 is
     * LinearLayoutManager.VERTICAL.
     */
    private fun getDividerSize(layoutManager: LinearLayoutManager): Int {
        return if ((layoutManager.getOrientation() == 1)) {
            // vertical
            if ((divider is ColorDrawable)) dividerSize else divider.getIntrinsicHeight()
        } else {
            // horizontal
            if ((divider is ColorDrawable)) dividerSize else divider.getIntrinsicWidth()
        }
    }

    /**
     * Used for horizontal lists. Each divider is a vertical strip of width size that starts at the
     * child's right edge plus its right margin and spans the parent's height inside padding and
     * margins. Example: paddingTop 8 and startMargin 4 give a top of 12.
     */
    private fun drawVertical(canvas: Canvas, parent: RecyclerView, layoutManager: LinearLayoutManager, itemCount: Int) {
        val top: Int = (parent.getPaddingTop() + startMargin)
        val bottom: Int = parent.getHeight() - parent.getPaddingBottom() - endMargin
        val size = getDividerSize(layoutManager)
        val childCount = parent.getChildCount()
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // -1 is RecyclerView.NO_POSITION. That child is skipped, so later children in this
            // pass still get a divider.
            if (position == -1) {
                continue
            }
            // These skip rules must stay in step with getItemOffsets. Otherwise a strip is drawn
            // where no gap was reserved, or a reserved gap stays empty.
            if (hideLastDivider && isLastItem(position, itemCount)) continue

            if (isNextExcluded(position, itemCount, parent)) {
                continue
            }
            if (isExcludedItem(position, parent)) {
                continue
            }
            val params = child.getLayoutParams() as RecyclerView.LayoutParams
            val left: Int = child.getRight() + params.rightMargin
            val right: Int = left + size
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }

    /**
     * Used for vertical lists. The strip starts at each child's bottom plus its bottom margin,
     * extends down by size, and spans the parent's width inside padding and margins.
     */
    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView, layoutManager: LinearLayoutManager, itemCount: Int) {
        val left: Int = parent.getPaddingLeft() + startMargin
        val right: Int = parent.getWidth() - parent.getPaddingRight() - endMargin
        val size = getDividerSize(layoutManager)
        val childCount = parent.getChildCount()
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == -1) {
                continue
            }
            if (hideLastDivider && isLastItem(position, itemCount)) continue

            if (isNextExcluded(position, itemCount, parent)) {
                continue
            }
            if (isExcludedItem(position, parent)) {
                continue
            }

            val params = child.getLayoutParams() as RecyclerView.LayoutParams
            val top: Int = child.getBottom() + params.bottomMargin
            val bottom: Int = top + size
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }

    /**
     * Gives every laid-out item a gap on its trailing side unless a skip rule applies. Empty
     * adapters and views without an adapter position get no offset.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = getItemCount(parent)
        if (itemCount == 0) return

        val position = parent.getChildAdapterPosition(view)
        if (position == -1) return

        val layoutManager = parent.getLayoutManager()
        if (layoutManager is LinearLayoutManager) {
            val size = getDividerSize(layoutManager)
            if (layoutManager.getOrientation() == 1) {
                // vertical
                if (hideLastDivider && isLastItem(position, itemCount) || isNextExcluded(position, itemCount, parent) || isExcludedItem(position, parent)) {
                    outRect.setEmpty()
                } else {
                    outRect.set(0, 0, 0, size)
                }
            } else {
                // horizontal
                if (hideLastDivider && isLastItem(position, itemCount) || isNextExcluded(position, itemCount, parent) || isExcludedItem(position, parent)

                ) {
                    outRect.setEmpty() // 如果是最后一个，则不需要绘制右边
                } else {
                    outRect.set(0, 0, size, 0)
                }
            }
        }
    }

    /**
     * True when the item's own type is in either set.
     */
    private fun isExcludedItem(position: Int, parent: RecyclerView): Boolean {
        val viewType = getItemViewType(parent, position)
        return skipTypes.contains(viewType) || excludedTypes.contains(viewType)
    }

    /**
     * Only skipTypes are checked for the next item. Example: with types [A, S, B] and S in
     * skipTypes, position 0 loses its divider because S follows, position 1 loses it because it is
     * S, and position 2 keeps one unless hideLastDivider is set.
     */
    private fun isNextExcluded(position: Int, itemCount: Int, parent: RecyclerView): Boolean {
        val nextPosition = position + 1
        if (nextPosition < itemCount) {
            val type = getItemViewType(parent, nextPosition)
            return skipTypes.contains(type)
        }
        return false
    }

    fun detachFrom(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(this)
    }

    /**
     * Paints beneath the items. A vertical list gets horizontal strips from drawHorizontal, and a
     * horizontal list gets vertical strips from drawVertical.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val itemCount = getItemCount(parent)
        if (hideDividers || itemCount == 0) return

        val layoutManager = parent.getLayoutManager()
        if (layoutManager is LinearLayoutManager) {
            if (layoutManager.getOrientation() == 1) {
                // vertical
                drawHorizontal(canvas, parent, layoutManager, itemCount)
            } else {
                // horizontal
                drawVertical(canvas, parent, layoutManager, itemCount)
            }
        }
    }

    class DividerBuilder {
        /**
         * The default is a transparent color with size 0, so there is no space and nothing visible
         * until a color and a size are set.
         */
        var divider: Drawable = ColorDrawable(Color.TRANSPARENT)
            private set
        var dividerSize: Int = 0
            private set
        /**
         * Callers fill this set directly, as there is no setter for it. ArraySet(1) only sets the
         * starting capacity.
         */
        val excludedTypes: ArraySet<Int> = ArraySet(1)
        var hideDividers: Boolean = false
            private set
        var hideLastDivider: Boolean = false
            private set
        val skipTypes: ArraySet<Int> = ArraySet(1)
        var startMargin: Int = 0
            private set
        var endMargin: Int = 0
            private set
        fun build(): DividerItemDecoration {
            return DividerItemDecoration(this)
        }

        fun setDividerColor(color: Int): DividerBuilder {
            this.divider = ColorDrawable(color)
            return this
        }

        fun setDividerSize(dividerSize: Int): DividerBuilder {
            this.dividerSize = dividerSize
            return this
        }

        /**
         * Drops the divider after the final adapter item only.
         */
        fun hideLastDivider(): DividerBuilder {
            hideLastDivider = true
            return this
        }

    }

    /**
     * Example: with 5 items, only position 4 is last. The count check keeps an empty list from
     * matching position -1.
     */
    private fun isLastItem(position: Int, itemCount: Int): Boolean {
        return itemCount > 0 && position == itemCount - 1
    }
}
