/*
 * Lays out an adapter's children as a fixed, non-scrolling grid of spanCount columns and
 * ceil(pageSize / spanCount) rows. Cells are stretched so that they and the spacing fill the
 * padded width and height. Every item is placed on each layout pass, which suits the page-sized
 * slices GridPagerAdapter gives each page.
 */
package com.dallenia.chatroomsignal.widgets.gridpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.math.MathKt;
import lombok.Getter;

public final class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * 每一行里的元素数量
     */
    @Getter
    private final int spanCount;

    /**
     * 每页里的元素总数
     */
    @Getter
    private final int pageSize;

    /**
     * 水平间距,px
     */
    private final int horizontalSpacing;

    /**
     * 垂直间距,px
     */

    private final int verticalSpacing;

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * Ceiling division: a page size of 8 with 4 columns gives 2 rows, and a page size of 10 with 4
     * columns gives 3.
     */
    private int getRows() {
        return pageSize / spanCount + (pageSize % spanCount == 0 ? 0 : 1);
    }

    public PagerGridLayoutManager(int spanCount, int pageSize, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.pageSize = pageSize;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void onLayoutChildren(@Nullable RecyclerView.Recycler recycler, @Nullable RecyclerView.State state) {
        if (recycler == null) return;
        // Every pass scraps all attached views and re-adds each item from position 0.
        detachAndScrapAttachedViews(recycler);
        int rows = getRows();
        int width = getWidth();
        int height = getHeight();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        // Free width after padding and the gaps between columns, split evenly and rounded: width
        // 1000, no padding, spacing 20 and 4 columns give (1000 - 60) / 4 = 235 px.
        int cellWidth = MathKt.roundToInt((width - left - right - horizontalSpacing * (getSpanCount() - 1)) * 1.0f / getSpanCount());
        int cellHeight = MathKt.roundToInt((height - top - bottom - verticalSpacing * (rows - 1)) * 1.0f / rows);
        int itemLeft = getPaddingLeft();
        int itemTop = getPaddingTop();
        int itemCount = getItemCount();
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                View childView = recycler.getViewForPosition(i);
                ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                if (layoutParams != null) {
                    // The cell size is written into the layout params before measuring, so
                    // measureChildWithMargins sizes the child to the cell.
                    layoutParams.width = cellWidth;
                }
                layoutParams = childView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = cellHeight;
                }
                addView(childView);
                measureChildWithMargins(childView, 0, 0);
                int w = childView.getMeasuredWidth();
                int h = childView.getMeasuredHeight();
                // Each index that is a multiple of spanCount starts a new row, moving down by the
                // measured height plus verticalSpacing.
                if (i > 0 && i % getSpanCount() == 0) {
                    itemLeft = getPaddingLeft();
                    itemTop = itemTop + verticalSpacing + h;
                }
                layoutDecorated(childView, itemLeft, itemTop, itemLeft + w, itemTop + h);
                itemLeft += w + horizontalSpacing;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // These defaults are overwritten with the cell size in onLayoutChildren.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
