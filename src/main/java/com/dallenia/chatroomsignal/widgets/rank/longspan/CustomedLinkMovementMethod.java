/*
 * A LinkMovementMethod, shared through one lazily created instance, that finds the LongPressSpan
 * under a touch and tells a tap from a long press by timing. onTouchEvent turns the touch point
 * into a text offset. ACTION_DOWN on a span posts a runnable that calls onLongPress after 500 ms.
 * ACTION_UP cancels it and calls onClick if released sooner. The instance stores the latest
 * touch's TextView, text, span and start time, so all TextViews using it share these fields.
 */
package com.dallenia.chatroomsignal.widgets.rank.longspan;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomedLinkMovementMethod extends LinkMovementMethod {
    private static final int LONG_PRESS_TIMEOUT = 500;
    private static CustomedLinkMovementMethod sInstance;
    private Spannable buffer;
    /**
     * Bound to the main looper, so the long-press runnable runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private LongPressSpan pressSpan;
    private long startTime;
    private TextView textView;
    private Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (pressSpan != null) {
                // Uses the TextView and text recorded by the most recent onTouchEvent.
                pressSpan.onLongPress(textView);
                Selection.removeSelection(buffer);
            }
        }
    };

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomedLinkMovementMethod();
        }
        return sInstance;
    }

    private void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        this.textView = textView;
        buffer = spannable;
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // Converts view coordinates to layout coordinates by removing padding and adding scroll.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        LongPressSpan[] longPressSpans = spannable.getSpans(offset, offset, LongPressSpan.class);
        // getOffsetForHorizontal snaps to the nearest offset, so points left or right of the
        // line's text are treated as missing every span.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            longPressSpans = new LongPressSpan[0];
        }
        if (longPressSpans.length == 0) {
            // Moving off a span cancels any pending long press, and returning false leaves the
            // event unconsumed.
            removeCallbacks(mLongPressRunnable);
            Selection.removeSelection(spannable);
            return false;
        }
        // When spans overlap, only the first one returned is used.
        pressSpan = longPressSpans[0];

        // Actions other than DOWN, UP and CANCEL are consumed without changing anything.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startTime = SystemClock.elapsedRealtime();
                // The long press fires after 500 ms unless ACTION_UP, ACTION_CANCEL or leaving the
                // span removes it first.
                handler.postDelayed(mLongPressRunnable, LONG_PRESS_TIMEOUT);
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(mLongPressRunnable);
                //根据长按和弹起时间小于某个值判断用户响应点击事件
                if (SystemClock.elapsedRealtime() - startTime < LONG_PRESS_TIMEOUT) {
                    if (pressSpan != null) {
                        pressSpan.onClick(this.textView);
                    }
                }
                Selection.removeSelection(spannable);
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                Selection.removeSelection(spannable);
                break;
        }
        return true;
    }
}
