package com.dallenia.chatroomsignal.widgets.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The page marks under a Banner: told the page count, then follows the selected page.
 */
public interface Indicator extends ViewPager.OnPageChangeListener {
    View getView();

    void initIndicatorCount(int count);
}
