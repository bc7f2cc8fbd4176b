// Stand-in for duolingo's RtlViewPager (com.duolingo.open:rtl-viewpager, not served here): a ViewPager;
// the library's right-to-left page mirroring is not reproduced.
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
