/*
 * Draws a fixed-size square drawable inline in text, centered on the font's vertical midpoint
 * rather than resting on the baseline. getSize and draw use the same centering.
 */
package app.chat.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public final class CenteredImageSpan extends DynamicDrawableSpan {
    public final Drawable drawable;

    public final float size;

    public CenteredImageSpan(Drawable drawable, float size) {
        this.drawable = drawable;
        // Bounds are set once here, truncated to int, so draw only needs to translate before
        // painting. For example, size 30.7 gives a 30×30 square.
        this.drawable.setBounds(0, 0, (int) size, (int) size);

        this.size = size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        final Paint.FontMetrics fm = paint.getFontMetrics();
        // y is the baseline, so this puts the square's top half its size above the text's
        // midpoint. With ascent -40, descent 10, size 30 and y 100, the result is 100 + 10 - 25 -
        // 15 = 70, so the square spans 70 to 100 around a midpoint of 85.
        float transY = y + fm.descent - (fm.descent - fm.ascent) / 2f - size / 2f;

        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);

        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            final Paint.FontMetrics fmPaint = paint.getFontMetrics();

            final float textHeight = (fmPaint.descent - fmPaint.ascent);
            float center = fmPaint.ascent + textHeight / 2f;
            // With ascent -40 and descent 10, center is -15, so a size of 30 sets top and ascent
            // to -30 and descent and bottom to 0.
            fm.top = fm.ascent = (int) (center - size / 2f);
            fm.descent = fm.bottom = (int) (center + size / 2f);
        }

        return (int) size;
    }

}
