/*
 * Blocks user swiping on a ViewPager while a flag is off, so pages change only through code such
 * as setCurrentItem.
 */
package com.dallenia.chatroomsignal.widgets.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be switched off (setCanScroll(false)); pages still change by code. */
public class NoScrollViewPager extends ViewPager {
    private boolean canScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With canScroll false, the short-circuit skips ViewPager's own check, so the pager never
        // takes a drag away from its children.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also declines the touch stream, so it goes back to the parent instead of
        // moving pages.
        return canScroll && super.onTouchEvent(ev);
    }
}
