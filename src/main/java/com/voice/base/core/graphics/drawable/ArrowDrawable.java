/*
 * Draws a filled, anti-aliased triangle whose base runs along the top edge of the bounds and whose
 * tip is at the bottom centre. Colour, alpha and colour filter all go through the one Paint.
 */
package com.voice.base.core.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A downward-pointing triangle of the given colour filling its bounds (a popup's arrow); size is its intrinsic side in px. */
public class ArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public ArrowDrawable(int size, int color) {
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Path path = new Path();
        // For bounds (0,0)-(20,10) the path runs from (0,0) to (20,0) to (10,10) and closes, so
        // the triangle stretches to whatever bounds it is given.
        path.moveTo(b.left, b.top);
        path.lineTo(b.right, b.top);
        path.lineTo(b.exactCenterX(), b.bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        // Half the intrinsic width, by integer division, so a size of 7 gives a height of 3.
        return size / 2;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
