/*
 * Fresco progress drawable that draws a circular ring and, inside it, a filled pie slice that
 * grows with loading progress. onLevelChange stores the drawable level, from 0 to 10000, and asks
 * for a redraw. draw builds two concentric squares around the center of the bounds, sized from the
 * inherited radius, then strokes the ring on the outer one and fills the slice on the inner one.
 * Both use the inherited color.
 */
package com.dallenia.chatroomsignal.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.facebook.drawee.drawable.ProgressBarDrawable;

public final class CircleProgressBarDrawable extends ProgressBarDrawable {
    private final Paint paint;

    private float borderWidth;
    private final RectF borderRect;
    private float innerGap;
    private final RectF innerRect;
    private float level;

    public CircleProgressBarDrawable() {
        super();

        borderWidth = 5f;
        borderRect = new RectF();
        innerGap = 10f;
        innerRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The stroke thickness is fixed at 5; borderWidth only insets the ring's rectangle and
        // does not change how thick the ring is.
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.STROKE);
    }

    public final float getBorderWidth() {
        return borderWidth;
    }

    public final void setBorderWidth(float width) {
        if (borderWidth == width) {
            return;
        }

        borderWidth = width;

        invalidateSelf();
    }

    public final float getInnerGap() {
        return innerGap;
    }

    public final void setInnerGap(float gap) {
        if (innerGap == gap) {
            return;
        }

        innerGap = gap;

        invalidateSelf();
    }

    @Override
    public boolean onLevelChange(int level) {
        this.level = (float) level;

        invalidateSelf();

        // Returning true tells the Drawable framework that the level change altered the
        // appearance.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        float centerX = getBounds().width() / (float) 2;
        float centerY = getBounds().height() / (float) 2;
        // The outer square has side 2*radius, is centered in the bounds and is inset by
        // borderWidth on each side; the inner square is inset by a further innerGap.
        borderRect.set(centerX - getRadius() + borderWidth, centerY - getRadius() + borderWidth, centerX + getRadius() - borderWidth, centerY + getRadius() - borderWidth);
        innerRect.set(centerX - getRadius() + borderWidth + innerGap, centerY - getRadius() + borderWidth + innerGap, centerX + getRadius() - borderWidth - innerGap, centerY + getRadius() - borderWidth - innerGap);

        paint.setColor(getColor());
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(borderRect, 0f, 360f, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // Example: level 5000 gives a sweep of -180, half a pie drawn counterclockwise from the 12
        // o'clock position (-90 degrees).
        canvas.drawArc(innerRect, -90f, -(level / (float) 10000) * (float) 360, true, paint);
    }
}
