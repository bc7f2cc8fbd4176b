/*
 * ImageSpan that centers its image on the text line. When the bitmap is more than twice the text's
 * height, it is scaled to the text height instead. getSize makes the big-or-not decision and
 * rewrites the line's font metrics. draw repeats the same check, then either draws the bitmap
 * scaled into getZoomRect or centers the drawable as is. The big-or-not answer is computed once
 * and cached for the span's whole life.
 */
package com.dallenia.chatroomsignal.widgets.rank;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class CenterImageSpan extends ImageSpan {
    /**
     * Extra pixels added to the text height when a big bitmap is scaled; 0 by default. Set it
     * before layout so that getSize and draw use the same rect.
     */
    private int mOverSize = OVER_SIZE_DEFAULT;

    private final static int OVER_SIZE_DEFAULT = 0;

    public CenterImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Draws the bitmap stretched into the zoom rect at the current canvas origin, without a paint;
     * a missing or recycled bitmap draws nothing.
     */
    private void drawScleBitmap(Canvas canvas, @NotNull Paint paint, Drawable b, String string) {
        Rect rect = getZoomRect( paint,  b,  string);
        if (canvas == null || rect == null) {
            return;
        }
        if (b == null) {
            return;
        }
        if (!(b instanceof BitmapDrawable)) {
            return;
        }
        if (((BitmapDrawable) b).getBitmap() == null) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) b).getBitmap();
        if (bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, rect, null);
    }

    @Nullable
    private Rect getZoomRect(Paint paint, Drawable b, String string) {
        if (b == null) {
            return null;
        }
        if (!(b instanceof BitmapDrawable)) {
            return null;
        }
        if (((BitmapDrawable) b).getBitmap() == null) {
            return null;
        }
        if (paint == null || TextUtils.isEmpty(string)) {
            return null;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(string, 0, string.length(), bounds);
        int maxHeight = bounds.bottom - bounds.top + mOverSize;
        Bitmap bitmap = ((BitmapDrawable) b).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int finalWidth = getZoomWidth(width, height, maxHeight);
        return new Rect(0, 0, finalWidth, maxHeight);
    }

    /**
     * Integer math truncates: a 120x90 bitmap at maxHeight 30 gives 120*30/90 = 40.
     */
    private int getZoomWidth(int width, int height, int maxHeight) {
        return width * maxHeight / height;
    }

    /**
     * Set by the first isBigBitmap call; after that, isBigBitmap returns the cached answer even
     * for other text or another paint.
     */
    private boolean hasDetact = false;
    private boolean isBigBitmap = false;

    private boolean isBigBitmap(Paint paint, Drawable b, String string) {
        if (hasDetact) {
            return isBigBitmap;
        }
        if (b == null) {
            hasDetact = true;
            return false;
        }
        if (!(b instanceof BitmapDrawable)) {
            hasDetact = true;
            return false;
        }
        if (((BitmapDrawable) b).getBitmap() == null) {
            hasDetact = true;
            return false;
        }
        if (paint == null || TextUtils.isEmpty(string)) {
            hasDetact = true;
            return false;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(string, 0, string.length(), bounds);
        int maxHeight = bounds.bottom - bounds.top;
        hasDetact = true;
        // Big means a bitmap height above twice the text height: with text 30 px high, a 61 px
        // bitmap is big and a 60 px one is not.
        isBigBitmap = ((BitmapDrawable) b).getBitmap().getHeight() > (maxHeight * 2);
        return isBigBitmap;
    }

    @Override
    public void draw(@androidx.annotation.NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @androidx.annotation.NonNull Paint paint) {
        Drawable b = getDrawable();
        if (!(b instanceof BitmapDrawable)) {
            return;
        }
        if (((BitmapDrawable) b).getBitmap() == null) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) b).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        if (isBigBitmap(paint, b, text.toString())) {
            Rect rect = getZoomRect(paint, b, text.toString());
            // Space left over in the line box beside the scaled image; half of it, offset from the
            // line top, centers the image vertically.
            int height = bottom - top - rect.bottom;
            canvas.translate(x, top + height / 2);
            drawScleBitmap(canvas, paint, b, text.toString());
        } else {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            canvas.translate(x, transY);
            b.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public int getSize(@NotNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (isBigBitmap(paint, d, text.toString())) {
            rect = getZoomRect(paint, d, text.toString());
        }
        if (fm != null) {
            // Center the drawable vertically around the text line.
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int fontHeight = fontMetrics.bottom - fontMetrics.top;
            int drHeight = rect.bottom - rect.top;
            // For example, drHeight 40 and fontHeight 20 give top 15 and bottom 25, so ascent -25
            // and descent 15 make a 40 px line around the image.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    public void setOverSize(int oversize) {
        mOverSize = oversize;
    }

}
