package com.dallenia.chatroomsignal.widgets.immerselayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.context.StatusBarHelper;

/**
 * A ConstraintLayout laid out under a transparent status bar: its top padding grows by the status bar's height.
 */
public class ImmerseConstraintLayout extends ConstraintLayout {

    public ImmerseConstraintLayout(Context context) {
        this(context, null);
    }

    public ImmerseConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmerseConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        StatusBarHelper.fitStatusBar(this);
    }
}
