package com.dallenia.chatroomsignal.widgets.immerselayout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

import app.context.StatusBarHelper;

/**
 * A RelativeLayout laid out under a transparent status bar: its top padding grows by the status bar's height.
 */
public class ImmerseRelativeLayout extends RelativeLayout {

    public ImmerseRelativeLayout(Context context) {
        this(context, null);
    }

    public ImmerseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmerseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        StatusBarHelper.fitStatusBar(this);
    }
}
