package com.dallenia.chatroomsignal.widgets.immerselayout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

import app.context.StatusBarHelper;

/**
 * A FrameLayout laid out under a transparent status bar: its top padding grows by the status bar's height.
 */
public class ImmerseFrameLayout extends FrameLayout {

    public ImmerseFrameLayout(Context context) {
        this(context, null);
    }

    public ImmerseFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmerseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        StatusBarHelper.fitStatusBar(this);
    }
}
