/*
 * Draws a level badge: a background resource stretched to the badge size, with the level text
 * centered on top in white. The constructor fixes the badge size from dp values: the height comes
 * from the given height, and the width is the text width plus 10 dp, at least 30 dp. draw decodes
 * the background on every call and recycles it afterwards, so no bitmap is held between draws.
 */
package com.dallenia.chatroomsignal.widgets.rank;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.common.data.AppViewModel;

import app.util.DisplayUtils;
import app.context.AppContext;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class LevelDrawable extends Drawable {
    private final Paint paint;

    private final float textSize;
    /**
     * Badge size in pixels used for the background; the setters let callers override the
     * constructor's values.
     */
    private int dHeight;
    private int dWidth;
    private String levelString;
    private final int backgroundDrawableRes;
    private float height;
    private float fontSize;
    private int padding;

    public final int getDHeight() {
        return this.dHeight;
    }

    public final int getDWidth() {
        return this.dWidth;
    }

    public final void setDHeight(int i) {
        this.dHeight = i;
    }

    public final void setDWidth(int i) {
        this.dWidth = i;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter l) {
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            // Any exception here skips only the background; the text below is still drawn.
            Bitmap bg = BitmapFactory.decodeResource(AppContext.getApp().getResources(), backgroundDrawableRes, options);
            if (bg != null) {
                // Nine-patch backgrounds stretch to dWidth by dHeight. Plain bitmaps stretch to
                // dWidth + padding, and when the language contains "ar" the rect also starts at
                // -padding, so it spreads to both sides.
                if (bg.getNinePatchChunk() != null) {
                    NinePatch ninePatch = new NinePatch(bg, bg.getNinePatchChunk(), null);
                        ninePatch.draw(canvas, new Rect(0, 0, this.dWidth, this.dHeight), null);
                } else {
                    if (AppViewModel.Companion.getLanguage().contains("ar")) {
                        canvas.drawBitmap(bg, new Rect(0, 0, bg.getWidth(), bg.getHeight()), new Rect(-padding, 0, dWidth + padding, this.dHeight), null);
                    } else {
                        canvas.drawBitmap(bg, new Rect(0, 0, bg.getWidth(), bg.getHeight()), new Rect(0, 0, dWidth + padding, this.dHeight), null);
                    }
                }
                bg.recycle();
            }
        } catch (Exception ignored) {
        }

        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        float fontBottom = fontMetrics.bottom;
        // Offset from the vertical center to a baseline that centers the glyphs: for example, top
        // -12 and bottom 3 give 15/2 - 3 = 4.5.
        float bottom = (fontBottom - fontMetrics.top) / (float) 2 - fontBottom;
        // The text centers on getBounds(), not on dWidth/dHeight, so the bounds should match those
        // for the text and background to line up.
        int centerX = (this.getBounds().right - this.getBounds().left) / 2;
        float baselineY = (float) ((this.getBounds().bottom - this.getBounds().top) / 2) + bottom;
        canvas.drawText(this.levelString, (float) centerX, baselineY - DisplayUtils.dipToPx(0.5F), this.paint);
    }

    /** A level badge of the chat lines: 16 dp high, 10 dp text, no padding. */
    public LevelDrawable(String levelString, int backgroundDrawableRes) {
        this(levelString, backgroundDrawableRes, 16f, 10f, 0);
    }

    public LevelDrawable(String levelString, int backgroundDrawableRes, float height, float fontSize, int padding) {
        super();
        this.levelString = levelString;
        this.backgroundDrawableRes = backgroundDrawableRes;
        this.height = height;
        this.fontSize = fontSize;
        this.padding = padding;

        this.textSize = DisplayUtils.dipToPx(this.fontSize);
        this.paint = new Paint();
        this.paint.setTextSize(this.textSize);
        // -1 is opaque white (0xFFFFFFFF) as an ARGB int.
        this.paint.setColor(-1);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.dHeight = DisplayUtils.dipToPx(this.height);

        if (this.levelString.length() > 0) {
            // For example, text measuring 12 px plus 10 dp (20 px on a 2x screen) gives 32 px
            // before the minimum below applies. An empty string keeps a width of 0 and so gets the
            // 30 dp minimum.
            this.dWidth = (int) (this.paint.measureText(this.levelString) + DisplayUtils.dipToPx(10.0F));
        }

        if (this.dWidth < DisplayUtils.dipToPx(30.0F)) {
            this.dWidth = DisplayUtils.dipToPx(30.0F);
        }

    }



}
