package com.dallenia.star.setting.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The settings screens' pager: the right-to-left aware ViewPager. */
public class RtlViewPager extends com.duolingo.open.rtlviewpager.RtlViewPager {
    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
