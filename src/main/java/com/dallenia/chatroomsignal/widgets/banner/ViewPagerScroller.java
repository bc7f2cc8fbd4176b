/*
 * Scroller that ignores any duration a caller passes and runs every scroll over its own
 * scrollDuration, which is 800 ms unless setScrollDuration changes it.
 */
package com.dallenia.chatroomsignal.widgets.banner;

import android.content.Context;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {
    private int scrollDuration = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    /**
     * Applies from the next startScroll on; a scroll already running keeps the duration it started
     * with.
     */
    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
