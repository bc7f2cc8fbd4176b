package com.dallenia.star.baselib.ui.load;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading spinner of the library's screens: an indeterminate progress bar.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    /** Shows the spinner (callers' names: start, show, startLoading). */
    public void start() {
        setVisibility(VISIBLE);
    }

    public void show() {
        start();
    }

    public void startLoading() {
        start();
    }

    /** Hides the spinner (callers' names: stop, hide, stopLoading). */
    public void stop() {
        setVisibility(GONE);
    }

    public void hide() {
        stop();
    }

    public void stopLoading() {
        stop();
    }
}
