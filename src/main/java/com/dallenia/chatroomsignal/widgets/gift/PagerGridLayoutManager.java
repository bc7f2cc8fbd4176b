/*
 * Places adapter items in pages of rows x columns equal cells and scrolls them along one axis by a
 * single pixel offset. Every layout and scroll goes through fill, which scraps all views and
 * re-adds only the cells that meet the view, each placed by its page, its cell and the offset.
 * After each pass notifyPages compares the page count and current page with the last values it
 * reported and calls the listener only on a change. PagerGridSnapHelper uses the page helpers here
 * to settle on page starts.
 */
package com.dallenia.chatroomsignal.widgets.gift;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, page after page along the orientation (1 horizontal,
 * 0 vertical), filled row by row; scrolls between pages and tells its listener the page count and
 * the page reached.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    private int offset;
    /**
     * -1 is never a real count or index, so the first notifyPages always reports both values.
     */
    private int lastPageCount = -1;
    private int lastPageIndex = -1;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        // Reset so the new listener hears the current count and page at once, even if the previous
        // listener already heard them.
        lastPageCount = -1;
        lastPageIndex = -1;
        notifyPages();
    }

    /** Scroll offset and its maximum along the paging axis (the other axis reads 0). */
    public int getOffsetX() {
        return orientation == HORIZONTAL ? offset : 0;
    }

    public int getOffsetY() {
        return orientation == HORIZONTAL ? 0 : offset;
    }

    public int getMaxScrollX() {
        return orientation == HORIZONTAL ? maxOffset() : 0;
    }

    public int getMaxScrollY() {
        return orientation == HORIZONTAL ? 0 : maxOffset();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int pageLength() {
        // Page size along the paging axis, padding excluded; it is 0 or less before the view is
        // measured.
        return orientation == HORIZONTAL ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getPageCount() {
        int perPage = rows * columns;
        // Ceiling division: 2 rows x 4 columns hold 8 per page, so 17 items make (17 + 7) / 8 = 3
        // pages and 0 items make 0. rows and columns must be positive or this divides by zero.
        return (getItemCount() + perPage - 1) / perPage;
    }

    public int getCurrentPageIndex() {
        int len = pageLength();
        // Rounds to the nearest page: with 1000 px pages an offset of 1499 reads page 1 and 1500
        // reads page 2. Before measuring it reads 0.
        return len <= 0 ? 0 : Math.round(offset / (float) len);
    }

    /** The page of the item at position. */
    public int getPageOf(int position) {
        return position / (rows * columns);
    }

    public int getFirstPositionOfPage(int page) {
        return page * rows * columns;
    }

    /** How far the list must move to show page from its start. */
    public int getDistanceToPage(int page) {
        // Positive means forward: with 1000 px pages and offset 1200, page 2 is 800 away and page
        // 1 is -200.
        return page * pageLength() - offset;
    }

    public void scrollToPage(int page) {
        // Jumps without animation: the page is clamped to [0, pageCount - 1] and multiplied by the
        // page length. Before the first measure that length is 0, so the offset lands on page 0.
        // The requested layout clamps, fills and notifies again.
        offset = Math.max(0, Math.min(page, Math.max(0, getPageCount() - 1))) * Math.max(0, pageLength());
        requestLayout();
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            // Reset so items added later start on page 0.
            offset = 0;
            notifyPages();
            return;
        }
        // The item count or size may have shrunk since the last pass, so the offset is pulled back
        // into [0, maxOffset].
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler);
        notifyPages();
    }

    private int maxOffset() {
        // Start of the last page: 3 pages of 1000 px give 2000; one page or none gives 0.
        return Math.max(0, (getPageCount() - 1) * pageLength());
    }

    private void fill(RecyclerView.Recycler recycler) {
        // All views are scrapped and only visible cells are re-added, so no child keeps an old
        // position after a scroll.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division leaves the remainder empty: 1003 px over 4 columns makes 250 px cells
        // with 3 px spare, while pages still step by the full length.
        int itemW = width / columns;
        int itemH = height / rows;
        int len = pageLength();
        // Walks every item on each layout and scroll, not only the visible pages.
        for (int i = 0; i < getItemCount(); i++) {
            int page = getPageOf(i);
            int inPage = i % (rows * columns);
            int left = getPaddingLeft() + (inPage % columns) * itemW;
            int top = getPaddingTop() + (inPage / columns) * itemH;
            if (orientation == HORIZONTAL) {
                // Example, horizontal, 2 x 4, width 1000, offset 1000: item 9 is page 1, cell 1,
                // so left = 250 + 1000 - 1000 = 250 on row 0.
                left += page * len - offset;
            } else {
                top += page * len - offset;
            }
            // Bounds are the whole view, padding included, so a cell that is only partly visible
            // is still laid out.
            if (left + itemW <= 0 || left >= getWidth() || top + itemH <= 0 || top >= getHeight()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Children are forced to the cell size, whatever their own layout params say.
            child.measure(View.MeasureSpec.makeMeasureSpec(itemW, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(itemH, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + itemW, top + itemH);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // Returns only the distance actually moved, which tells RecyclerView the edge was reached:
        // offset 1900, max 2000 and delta 300 move 100.
        int target = Math.max(0, Math.min(offset + delta, maxOffset()));
        int moved = target - offset;
        offset = target;
        fill(recycler);
        notifyPages();
        return moved;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPage(getPageOf(position));
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int distance = getDistanceToPage(getPageOf(targetPosition));
        // The smooth scroller needs only a direction; the vector is 0 when the view is already at
        // that page's start.
        return orientation == HORIZONTAL ? new PointF(Math.signum(distance), 0) : new PointF(0, Math.signum(distance));
    }

    private void notifyPages() {
        if (pageListener == null) {
            return;
        }
        int count = getPageCount();
        if (count != lastPageCount) {
            lastPageCount = count;
            pageListener.onPageSizeChanged(count);
        }
        int index = getCurrentPageIndex();
        if (index != lastPageIndex) {
            lastPageIndex = index;
            pageListener.onPageSelect(index);
        }
    }
}
