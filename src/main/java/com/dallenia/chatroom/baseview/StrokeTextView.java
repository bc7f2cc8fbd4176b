/*
 * Draws its own text without calling the superclass draw. It paints a fill in the current text
 * colour, then, when strokeWidth is above zero, an outline in a fixed colour over it. onMeasure
 * must run before onDraw because it fetches the paint and computes the baseline that vertically
 * centres the text. setText caches the text as a String for drawing and forces a redraw.
 */
package com.dallenia.chatroom.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dallenia.chatroom.R;

public class StrokeTextView extends AppCompatTextView {

    public String text;
    public Paint paint;
    /**
     * Outline width in pixels; zero or less draws the fill only.
     */
    public int strokeWidth = 3;

    public float dotWidth;
    public float digitWidth;

    public int baselineY;
    public int viewHeight;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Skips drawing when the baseline is far outside the view; for a height of 40, anything
        // below -40 or above 80 draws nothing.
        if (baselineY < -viewHeight || baselineY > viewHeight * 2) {
            return;
        }
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getCurrentTextColor());
            // x starts one digit width in from the left edge; the fill is drawn before the stroke
            // so the outline lies over the fill's edges.
            canvas.drawText("" + text, digitWidth, baselineY, paint);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getResources().getColor(R.color.color_660173));
            canvas.drawText("" + text, digitWidth, baselineY, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getCurrentTextColor());
            canvas.drawText("" + text, digitWidth, baselineY, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        paint = getPaint();

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        viewHeight = getMeasuredHeight();

        // Centres the font box vertically: with height 40, top -30 and bottom 8, (40 - 8 - 30) / 2
        // + 30 = 31.
        baselineY = (viewHeight - fmi.bottom + fmi.top) / 2 - fmi.top;

        dotWidth = paint.measureText(".");
        digitWidth = paint.measureText("9");
        // Treats every character as wide as a '9', so 5 characters at 10 px give 50 px; this only
        // ever widens the measured width, never narrows it.
        int allWidth = (int) (digitWidth * (getText() == null ? 0 : getText().length()));
        if (allWidth > getMeasuredWidth()) {
            setMeasuredDimension(resolveSize(allWidth, widthMeasureSpec), getMeasuredHeight());
        }
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Cached for onDraw, which reads this field instead of getText().
        this.text = text.toString();
        invalidate();
    }
}
