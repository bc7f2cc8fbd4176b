/*
 * Keeps touch gestures with the first child while that child can scroll along the axis of a
 * ViewPager2 ancestor, and hands them to the pager otherwise. onInterceptTouchEvent runs
 * dispatchParentIntercept for each event. That method finds the nearest ViewPager2 up the
 * hierarchy and records the down point. On each move it weighs the travel since that point against
 * the touch slop, then sets the immediate parent's disallow-intercept flag.
 */
package com.dallenia.star.baselib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Description: lets the first child scroll inside a parent <b>ViewPager2</b> by deciding when the
 * parent may intercept touch events.
 */
public final class NestedScrollableHost extends FrameLayout {
    /**
     * Scaled touch slop in pixels. The weighted travel on one axis must exceed it before any
     * decision is made.
     */
    public int touchSlop;
    /**
     * Down coordinates, saved on ACTION_DOWN and subtracted from each move event to get the total
     * travel.
     */
    public float downX;
    public float downY;

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private View getChild() {
        return (getChildCount() > 0) ? getChildAt(0) : null;
    }

    /**
     * Orientation follows ViewPager2: 0 is horizontal, 1 is vertical, and any other value throws.
     * With no child the result is false. Example: delta 30 checks canScrollHorizontally(-1).
     */
    public final boolean canScrollInOrientation(int orientation, float delta) {
        // The scroll direction checked is the opposite of the delta's sign.
        int direction = -(int) Math.signum(delta);
        View child = getChild();

        if (orientation != 0) {
            if (orientation != 1) {
                throw new IllegalArgumentException();
            }
            return child != null ? child.canScrollVertically(direction) : false;
        } else {
            return child != null ? child.canScrollHorizontally(direction) : false;
        }
    }

    private ViewPager2 getParentViewPager() {
        // Walk up the view hierarchy until a ViewPager2 is found.
        ViewParent parent = getParent();
        View view = parent instanceof View ? (View) parent : null;
        while (view != null && !(view instanceof ViewPager2)) {
            ViewParent next = view.getParent();
            view = next instanceof View ? (View) next : null;
        }
        return view instanceof ViewPager2 ? (ViewPager2) view : null;
    }

    /**
     * Returns early without touching the flag when there is no ViewPager2 ancestor, or when the
     * child cannot scroll either way along the pager's axis.
     */
    public final void dispatchParentIntercept(MotionEvent event) {
        ViewPager2 parentViewPager = this.getParentViewPager();
        if (parentViewPager == null) {
            return;
        }

        int orientation = parentViewPager.getOrientation();
        if (!canScrollInOrientation(orientation,-1.0F) && !canScrollInOrientation(orientation,1.0F)) {
            return;
        }

        // On down, disallow the parent to intercept touch events.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - this.downX;
            float dy = event.getY() - this.downY;
            // The travel along the pager's axis is halved, so it must be at least twice the cross
            // travel to count as along the pager. Example, horizontal pager with slop 8: dx 20 and
            // dy 10 both weigh 10, which is not a cross move, so the child keeps the gesture if it
            // can scroll.
            boolean scaledDx = orientation == 0;
            float touchSlop = Math.abs(dx) * (scaledDx ? 0.5F : 1.0F);
            float dyTouchSlop = Math.abs(dy) * (scaledDx ? 1.0F : 0.5F);
            // If moving across the pager's orientation, pass intercept touch event to parent view
            if (touchSlop > this.touchSlop || dyTouchSlop > this.touchSlop) {
                // Relational > binds tighter than ==, so this is true when the cross axis weighs
                // more than the pager's axis.
                if (scaledDx == dyTouchSlop > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // The child keeps the gesture only while it can still scroll in the dragged
                    // direction. At its edge the parent may intercept.
                    if (canScrollInOrientation(orientation, scaledDx ? dx : dy)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Runs on every event reaching the intercept step. The inherited result is returned
        // unchanged, so this view never intercepts on its own.
        dispatchParentIntercept(e);
        return super.onInterceptTouchEvent(e);
    }
}
