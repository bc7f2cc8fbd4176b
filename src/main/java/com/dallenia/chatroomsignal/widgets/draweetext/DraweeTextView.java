package com.dallenia.chatroomsignal.widgets.draweetext;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The image-span text view under the name the room layouts and rows use (user level and badges,
 * lottery banners): the tree's com.dallenia.star.ui.view.DraweeTextView.
 */
public class DraweeTextView extends com.dallenia.star.ui.view.DraweeTextView {
    public DraweeTextView(Context context) {
        super(context, null);
    }

    public DraweeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
