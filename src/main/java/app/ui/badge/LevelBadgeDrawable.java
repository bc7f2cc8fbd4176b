/*
 * Draws a level badge: a background decoded from the resource resId, fitted to the width and
 * height fields, with the level text centred over it in white (colour -1). The constructor fixes
 * the size from the text once. Each call to draw decodes the resource again and recycles it before
 * returning, so no bitmap is kept between draws.
 */
package app.ui.badge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import app.context.AppContext;
import app.context.DensityUtils;

public final class LevelBadgeDrawable extends Drawable {
    public final int resId;

    public int height;

    public int width;

    public String text;

    public final Paint paint;

    public final float textSize;

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public LevelBadgeDrawable(String levelString, int resId) {
        Objects.requireNonNull(levelString, "levelString");
        this.text = levelString;
        this.resId = resId;
        this.textSize = DensityUtils.dp(10.0f);
        Paint p = new Paint();
        this.paint = p;
        p.setTextSize(this.textSize);
        p.setColor(-1);
        p.setTextAlign(Paint.Align.CENTER);
        this.height = DensityUtils.dp(15.0f);
        if (this.text.length() > 0) {
            // Width is the measured text plus dp(10.0f) of padding. For example, a text measuring
            // 40 with dp(10.0f) at 20 gives 60. Empty text skips this step and leaves width at 0,
            // and the minimum below then raises it.
            this.width = (int) (p.measureText(this.text) + DensityUtils.dp(10.0f));
        }
        // Keep a minimum badge width
        if (this.width < DensityUtils.dp(30.0f)) {
            this.width = DensityUtils.dp(30.0f);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Objects.requireNonNull(canvas, "canvas");
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), this.resId, options);
            if (bitmap != null) {
                // Background: nine-patch when available, otherwise the bitmap stretched to the badge size
                byte[] chunk = bitmap.getNinePatchChunk();
                if (chunk != null) {
                    // The chunk is present only when the resource was compiled as a nine-patch, so
                    // corners stay unscaled while the middle stretches to the badge size.
                    NinePatch nine = new NinePatch(bitmap, chunk, null);
                    nine.draw(canvas, new Rect(0, 0, this.width, this.height), null);
                } else {
                    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, this.width, this.height), null);
                }
                bitmap.recycle();
            }
        } catch (Exception ignored) {
        }
        // Centre the text vertically within the bounds
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        // With top -12 and bottom 3, (15 / 2) - 3 gives 4.5. That is the offset from the vertical
        // centre to the baseline that centres the glyph box.
        float baseline = ((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.bottom;
        float x = (float) ((getBounds().right - getBounds().left) / 2);
        float y = ((float) ((getBounds().bottom - getBounds().top) / 2)) + baseline;
        canvas.drawText(this.text, x, y - DensityUtils.dp(0.5f), this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }
}
