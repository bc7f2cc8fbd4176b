package com.dallenia.chatroomsignal.widgets.immerselayout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

import app.context.StatusBarHelper;

/**
 * A LinearLayout laid out under a transparent status bar: its top padding grows by the status bar's height.
 */
public class ImmerseLinearLayout extends LinearLayout {

    public ImmerseLinearLayout(Context context) {
        this(context, null);
    }

    public ImmerseLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmerseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        StatusBarHelper.fitStatusBar(this);
    }
}
