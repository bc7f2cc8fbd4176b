/*
 * ImageSpan that centers its drawable on the text's visual middle, halfway between ascent and
 * descent around the baseline, instead of sitting it on the baseline. Width and line metrics still
 * come from ImageSpan.
 */
package com.dallenia.chatroomsignal.widgets.rank;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Bitmap b){
        super(b);
    }
    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // For example, with y=100, ascent -30, descent 8 and a drawable bottom of 20: (108+70)/2 -
        // 10 = 79, so the image spans 79 to 99.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
