/*
 * Draws its text over a filled red rectangle as wide as that text. getSize measures the text and
 * stores the width, and draw then uses that width for the rectangle.
 */
package com.dallenia.chatroomsignal.widgets.textview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class LabelBackgroundSpan extends ReplacementSpan {
    private final Paint mPaint;
    private int mWidth;

    public LabelBackgroundSpan() {
        Paint paint = new Paint();
        this.mPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Relies on getSize having run first for the same text, since mWidth stays 0 until a
        // measurement has been made. The box fills the line from top to bottom, and the text is
        // drawn over it on the baseline y.
        canvas.drawRect(x, top, x + mWidth, bottom, mPaint);
        canvas.drawText(charSequence, start, end, x, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // The width is cut to an int, so a measurement of 40.7 pixels gives a span and box 40
        // pixels wide.
        int measureText = (int) paint.measureText(charSequence, start, end);
        this.mWidth = measureText;
        return measureText;
    }
}
