/*
 * Two styles, each tagged with a private int code set once.
 */
package com.dallenia.star.baselib.ui.load;

public enum Style {
    THREE_BOUNCE(0), CIRCLE(1);

    private int value;

    Style(int value) {
        this.value = value;
    }
}
