/*
 * Paints a filled speech-bubble background in one color taken from a resource: a rounded rectangle
 * that starts 30 px below the top, with a triangle at the top right pointing up. Both constructors
 * set up the paint before any drawing.
 */
package com.dallenia.star.family.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import xiaofei.library.hermes.R;

public class FamilyMemberOperationBgView extends View {

    public Paint paint;

    public FamilyMemberOperationBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10f);
        paint.setColor(getContext().getColor(R.color.family_member_operation_bg));
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // The 30 px gap at the top leaves room for the triangle. The triangle runs from y 0 to 50,
        // so it overlaps the rectangle by 20 px and the two shapes join.
        RectF bgRectF = new RectF(0, 30, getWidth(), getHeight());
        super.onDraw(canvas);
        canvas.drawRoundRect(bgRectF, 30, 30, paint);

        // Small triangle at the top right corner, above the rounded background
        Path trianglePath = new Path();
        trianglePath.moveTo(getWidth(), 0);
        trianglePath.lineTo(getWidth(), 50);
        // The triangle's base is 100 px wide. Example: in a 300 px wide view it spans x 200 to
        // 300, with its right edge straight.
        trianglePath.lineTo(getWidth() - 100, 50);
        trianglePath.lineTo(getWidth(), 0);
        trianglePath.close();

        canvas.drawPath(trianglePath, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public FamilyMemberOperationBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
