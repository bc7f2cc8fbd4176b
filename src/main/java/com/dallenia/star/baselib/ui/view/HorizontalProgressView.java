/*
 * Sets up a ProgressBar in the platform's horizontal style with a 0 to 100 range, through either
 * constructor, since the one-argument constructor delegates to the two-argument one.
 */
package com.dallenia.star.baselib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The web pages' loading bar: a horizontal progress bar (0..100). */
public class HorizontalProgressView extends ProgressBar {
    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
