/*
 * Decides, when a RecyclerView stops scrolling, whether the list has reached its end in the
 * direction of travel and more items should be loaded. onScrolled stores the signs of the latest
 * deltas in four direction flags. onScrollStateChanged reads those flags once the state turns
 * idle, picks a branch by layout manager type and reversal, and hands off to a type-specific
 * check. Each check compares the last visible position with the item count minus a margin, and
 * calls the listener when the position falls inside that margin.
 */
package app.loadmore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Each flag holds only the last onScrolled delta, so a zero delta on an axis clears both flags
     * for that axis.
     */
    public boolean scrollingDown;

    public boolean scrollingUp;

    public boolean scrollingLeft;

    public boolean scrollingRight;

    @Nullable
    public OnLoadMoreListener loadMoreListener;

    /**
     * This margin is used only by checkLinearLoadMore; the grid and staggered checks take theirs
     * from the span count.
     */
    public int threshold = 2;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The span count is the margin, so reaching the last row counts as the end: with 3 spans and
     * 30 items, a last visible position of 27 or more notifies the listener.
     */
    public final void checkGridLoadMore(GridLayoutManager manager) {
        int last = manager.findLastVisibleItemPosition();
        int totalItemCount = manager.getItemCount();
        int spanCount = manager.getSpanCount();
        if (last >= totalItemCount - spanCount) {
            OnLoadMoreListener onLoadMoreListener = this.loadMoreListener;
            if (onLoadMoreListener == null) {
                return;
            }
            onLoadMoreListener.onLoadMore();
        }
    }

    public final void checkLinearLoadMore(LinearLayoutManager manager) {
        int lastVisibleItem = manager.findLastVisibleItemPosition();
        int totalItemCount = manager.getItemCount();
        // With the default threshold of 2 and 20 items, positions 18 and 19 notify. An empty
        // adapter gives a bound of -2, so even no visible item (-1) passes.
        if (lastVisibleItem >= totalItemCount - this.threshold) {
            OnLoadMoreListener onLoadMoreListener = this.loadMoreListener;
            if (onLoadMoreListener == null) {
                return;
            }
            onLoadMoreListener.onLoadMore();
        }
    }

    public final void checkStaggeredLoadMore(StaggeredGridLayoutManager manager) {
        int spanCount = manager.getSpanCount();
        int[] lastPositions = new int[spanCount];
        manager.findLastVisibleItemPositions(lastPositions);
        // Checked once per span; the listener may be notified several times
        for (int lastPosition : lastPositions) {
            int totalItemCount = manager.getItemCount();
            // The margin is two rows of spans: with 2 spans and 40 items, any span whose last
            // position is 36 or more notifies the listener.
            if (lastPosition >= totalItemCount - (spanCount * 2)) {
                OnLoadMoreListener onLoadMoreListener = this.loadMoreListener;
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    public final void setLoadMoreListener(@NotNull OnLoadMoreListener onLoadMoreListener) {
        Intrinsics.checkNotNullParameter(onLoadMoreListener, "onLoadMoreListener");
        this.loadMoreListener = onLoadMoreListener;
    }

    public final void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state is evaluated, so a check runs once when a drag or fling settles,
        // using the flags left by the preceding onScrolled calls.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is a subclass of LinearLayoutManager, so it is excluded here to reach
        // its own branch.
        if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int orientation = linearLayoutManager.getOrientation();
            boolean reverseLayout = linearLayoutManager.getReverseLayout();
            // Orientation 0 is horizontal. A reversed layout checks on leftward scrolling and a
            // normal one on rightward scrolling; both mean moving toward the adapter's end.
            if (orientation == 0) {
                if (scrollingLeft && reverseLayout) {
                    checkLinearLoadMore(linearLayoutManager);
                    return;
                } else if (!scrollingRight || reverseLayout) {
                    return;
                } else {
                    checkLinearLoadMore(linearLayoutManager);
                    return;
                }
            }
            // Orientation 1 is vertical. It checks on upward scrolling when reversed and on
            // downward scrolling otherwise; any other combination returns.
            if (orientation == 1) {
                if (!scrollingUp || !reverseLayout) {
                    if (!scrollingDown || reverseLayout) {
                        return;
                    }
                }
                checkLinearLoadMore(linearLayoutManager);
                return;
            }
            return;
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            boolean reverseLayout2 = gridLayoutManager.getReverseLayout();
            // The grid and staggered branches consult only the vertical flags, whatever the
            // layout's orientation, with the same reversal rule as the vertical linear case.
            if ((!this.scrollingUp || !reverseLayout2) && (!this.scrollingDown || reverseLayout2)) {
                return;
            }
            checkGridLoadMore(gridLayoutManager);
            return;
        } else if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return;
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            boolean reverseLayout3 = staggeredGridLayoutManager.getReverseLayout();
            if ((!this.scrollingUp || !reverseLayout3) && (!this.scrollingDown || reverseLayout3)) {
                return;
            }
            checkStaggeredLoadMore(staggeredGridLayoutManager);
            return;
        }
    }

    @Override
    public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        // The & true leaves each comparison unchanged; a positive dy is a downward scroll and a
        // positive dx a rightward one.
        this.scrollingDown = (dy > 0) & true;
        this.scrollingUp = (dy < 0) & true;
        this.scrollingLeft = (dx < 0) & true;
        this.scrollingRight = (dx > 0) & true;
    }
}
