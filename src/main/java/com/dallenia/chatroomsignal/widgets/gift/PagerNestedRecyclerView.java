/*
 * Decides, event by event, whether an outer scrolling parent may intercept touches from this
 * RecyclerView. A down records the start point and blocks the parent. Each move compares total
 * travel since the down, on the dominant axis, with the position of a PagerGridLayoutManager: the
 * parent stays blocked while the grid can still move that way and is released at an edge. This
 * bookkeeping runs before normal RecyclerView dispatch and never consumes events itself.
 */
package com.dallenia.chatroomsignal.widgets.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;

public class PagerNestedRecyclerView extends RecyclerView {
    private static final String TAG = "PagerNestedRecyclerView";
    private int mActivePointerId = -1;
    private boolean mIsBeingDragged = false;
    /**
     * Down coordinates, updated only on ACTION_DOWN, so each move measures total travel since the
     * down rather than the step since the previous move.
     */
    private int mTouchX;
    private int mTouchY;

    public PagerNestedRecyclerView(Context context) {
        super(context);
    }

    public PagerNestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerNestedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Updates the drag state and the parent's intercept permission for down, move, up and cancel;
     * pointer down and pointer up events change nothing.
     */
    private void ensureTouchEvent(MotionEvent ev) {
        int action;
        ViewParent parent = getParent();
        action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                final int activePointerId = mActivePointerId;
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                // findPointerIndex gives -1 when the recorded pointer is absent from this event;
                // the parent then keeps whatever the last down or move asked for.
                if (pointerIndex == -1) {
                    Log.e(TAG, "Invalid pointerId=" + activePointerId + " in dispatchTouchEvent");
                    break;
                }

                final int x = (int) ev.getX(pointerIndex);
                final int y = (int) ev.getY(pointerIndex);
                final int dx = x - mTouchX;
                final int dy = y - mTouchY;
                final int absDx = Math.abs(dx);
                final int absDy = Math.abs(dy);
                boolean disallow = false;
                // The larger displacement picks the axis: dx=40, dy=-10 tests horizontally with
                // d=40.
                if (absDx > absDy) {
                    disallow = isLayoutManagerInterceptTouchEvent(dx, true);
                    mIsBeingDragged = disallow;
                    Logger.logDefault("PagerNestedRecyclerView...horizontal:" + mIsBeingDragged);
                } else if (absDy > absDx) {
                    disallow = isLayoutManagerInterceptTouchEvent(dy, false);
                    mIsBeingDragged = disallow;
                    Logger.logDefault("PagerNestedRecyclerView...vertical:" + mIsBeingDragged);
                } else {
                    // On a tie, such as dx=dy=5, disallow stays false and the previous drag
                    // decision is reused below.
                    Logger.logDefault("PagerNestedRecyclerView...none:" + mIsBeingDragged);
                }
                Logger.logDefault("PagerNestedRecyclerView...disallow=" + disallow);
                if (parent != null) {
                    // After either axis branch mIsBeingDragged equals disallow, so the OR only
                    // matters on a tie.
                    parent.requestDisallowInterceptTouchEvent(mIsBeingDragged || disallow);
                }
            }
            break;

            case MotionEvent.ACTION_DOWN: {
                mActivePointerId = ev.getPointerId(0);
                mTouchX = (int) ev.getX();
                mTouchY = (int) ev.getY();
                if (parent != null) {
                    // Blocking at once keeps the parent from taking the gesture before the first
                    // move can judge the direction.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsBeingDragged = false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
        }
    }

    /**
     * Returns true when the parent should stay blocked. A positive d is checked against the start
     * offset, and a zero or negative d against the end. At offset 0 with d=30, both right and
     * start hold, so it returns false and the parent may take over; with d=-30 and the offset
     * short of the maximum, it returns true.
     */
    private boolean isLayoutManagerInterceptTouchEvent(int d, boolean isHorizontal) {
        boolean right = d > 0;
        boolean left = d <= 0;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        boolean horizontallyCanScroll = isHorizontal ? layoutManager.canScrollHorizontally() :
                layoutManager.canScrollVertically();
        // Other layout managers, or one that cannot scroll on the tested axis, never block the
        // parent.
        if (layoutManager instanceof PagerGridLayoutManager && horizontallyCanScroll) {
            PagerGridLayoutManager pagerGridLayoutManager = (PagerGridLayoutManager) layoutManager;
            left = left && isOffsetEnd(pagerGridLayoutManager);
            right = right && isOffsetStart(pagerGridLayoutManager);
            return !(left || right);
        }
        return false;
    }

    private boolean isOffsetEnd(@NonNull PagerGridLayoutManager layoutManager) {
        if (layoutManager.canScrollHorizontally()) {
            return layoutManager.getOffsetX() >= layoutManager.getMaxScrollX();
        } else {
            return layoutManager.getOffsetY() >= layoutManager.getMaxScrollY();
        }
    }

    private boolean isOffsetStart(@NonNull PagerGridLayoutManager layoutManager) {
        if (layoutManager.canScrollHorizontally()) {
            return layoutManager.getOffsetX() == 0;
        } else {
            return layoutManager.getOffsetY() == 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // cache touchX,touchY
        try {
            // MotionEvent coordinate calls can throw IllegalArgumentException for a bad pointer
            // index; catching it here lets super still dispatch the event.
            ensureTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "dispatchTouchEvent error:" + e);
        }
        return super.dispatchTouchEvent(ev);
    }
}
