package com.dallenia.star.baselib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A list row whose top child slides aside to reveal the actions under it. Dragging can be locked
 * (setLockDrag); a swipe moves the top child by the width of the layer beneath.
 */
public class SwipeRevealLayout extends FrameLayout {
    private boolean lockDrag;
    private float downX;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    private void move(boolean open) {
        if (getChildCount() < 2) return;
        int width = getChildAt(0).getWidth();
        getChildAt(getChildCount() - 1).setTranslationX(open ? (getLayoutDirection() == LAYOUT_DIRECTION_RTL ? width : -width) : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            move(getLayoutDirection() == LAYOUT_DIRECTION_RTL ? dx > 0 : dx < 0);
        }
        return true;
    }
}
