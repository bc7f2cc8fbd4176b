/*
 * Draws a fixed string in white bold in place of the characters the span covers, and reserves the
 * string's measured width plus 10 pixels.
 */
package chat.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextImageSpan extends ImageSpan {
    public String text;

    public TextImageSpan(String text) {
        // No drawable is supplied; draw and getSize below are both overridden and neither uses
        // one.
        super((Drawable) null);
        this.text = text;
    }

    @Override
    public void draw(@NonNull Canvas canvas,
                     CharSequence text, int start, int end,
                     float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        // Colour and typeface are set on the Paint object passed in by the caller.
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(this.text, x, y, paint);
    }


    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Rect rect = new Rect();   // 获取文字边界以计算所占宽度
        paint.getTextBounds(this.text, 0, this.text.length(), rect);
        // The width is the text's bounding-box width plus 10 px; for example, bounds from 1 to 51
        // give 60. The font metrics argument is not adjusted.
        return rect.right - rect.left + 10;
    }
}
