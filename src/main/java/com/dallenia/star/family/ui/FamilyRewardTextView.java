/*
 * Draws a text view on a translucent black background (ARGB alpha 0x99) with a rounded left end.
 * The background is drawn first and the text over it. The left padding holds the half-disc, and
 * the rectangle fills from there to the right edge.
 */
package com.dallenia.star.family.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.common.data.AppViewModel;

public class FamilyRewardTextView extends AppCompatTextView {
    public Paint paint = new Paint();
    public FamilyRewardTextView(Context context, AttributeSet attrs) {
         super(context, attrs);
         init();
    }

    public final void init(){
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10f);
        paint.setColor(0x99000000);
    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        AppViewModel.getCurrentYunXinAccount();
        RectF rect = new RectF(getPaddingLeft(), 0, getWidth(), getHeight());
        // The oval is twice the left padding wide, so its centre sits on the padding line.
        // Example: with 12 px padding the oval spans x 0 to 24 and the half-disc meets the
        // rectangle at x 12.
        RectF leftRect = new RectF(0, 0, getPaddingLeft() * 2, getHeight());
        canvas.drawRect(rect, paint);

        // Rounded left end drawn inside the left padding
        canvas.drawArc(leftRect, 90, 180,true, paint);
        // Calling the base draw last puts the text on top of the background shapes.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getLayoutParams();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    public FamilyRewardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
