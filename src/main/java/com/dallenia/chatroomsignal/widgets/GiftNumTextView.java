/*
 * Draws a number with a coloured outline and a vertical gradient fill. A private TextView,
 * borderText, is never added to a parent and holds the same text with a thick fill-and-stroke
 * paint. onDraw paints borderText first, then lets this view's own text draw over it with a
 * two-colour LinearGradient. The number given to setNumberText or setNumberTextColor picks one of
 * three colour pairs into currentColor and sets the outline colour and size. onMeasure copies this
 * view's text into borderText, and onLayout and setLayoutParams keep borderText's size and bounds
 * matched to this view.
 */
package com.dallenia.chatroomsignal.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dallenia.chatroomsignal.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftNumTextView extends AppCompatTextView {
    /**
     * Since it has no parent, it is measured, laid out and drawn only through the overrides below.
     */
    private TextView borderText;
    private final int[] yellowColors;
    private final int[] orangeColors;
    private final int[] redColors;
    /**
     * Points at one of the three arrays: index 0 is the gradient's top colour and index 1 its
     * bottom colour.
     */
    private int[] currentColor;

    public GiftNumTextView(Context context) {
        this(context, null, 0, 6, null);
    }

    public GiftNumTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public GiftNumTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
            DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0, so
        // the one-argument constructor's mask of 6 gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public void _$_clearFindViewByIdCache() {
    }

    public GiftNumTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        int[] yellowColors = {Color.parseColor("#FBF400"), Color.parseColor("#FED455")};
        this.yellowColors = yellowColors;
        int[] orangeColors = {Color.parseColor("#FD8C39"), Color.parseColor("#FF711E")};
        this.orangeColors = orangeColors;
        int[] redColors = {Color.parseColor("#FD5F29"), Color.parseColor("#E80000")};
        this.redColors = redColors;
        Intrinsics.checkNotNullParameter(context, "context");
        TextView textView = new TextView(context);
        this.borderText = textView;
        this.currentColor = yellowColors;
        TextPaint paint = textView.getPaint();
        // The stroke drawn around each glyph with FILL_AND_STROKE is what forms the outline; its
        // width is the text_font_size_4 dimension in pixels.
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.text_font_size_4));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.borderText.setTypeface(Typeface.DEFAULT, 1);
        this.borderText.setIncludeFontPadding(false);
        // Gravity is copied only here, so later gravity changes on this view do not reach the
        // outline text.
        this.borderText.setGravity(getGravity());
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Drawn before super.onDraw so the gradient text lands on top of the wider outline.
        this.borderText.draw(canvas);
        if (getPaint() != null) {
            if (getMeasuredHeight() > 0) {
                // A new vertical gradient is built on every draw, running from y=0 to the measured
                // height. With a height of 60, currentColor[0] sits at the top and currentColor[1]
                // at y=60, and CLAMP keeps the end colours beyond that range.
                getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float) getMeasuredHeight(),
                        this.currentColor[0], this.currentColor[1], Shader.TileMode.CLAMP));
                getPaint().setStyle(Paint.Style.FILL);
                getPaint().setStrokeWidth(2.0f);
            } else {
                // With no measured height the gradient would span nothing, so the plain text
                // colour is used instead.
                getPaint().setShader(null);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.borderText.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = this.borderText.getText();
        // The outline is updated and a redraw posted only when the texts differ, so a measure pass
        // with unchanged text does no extra work.
        if (text == null || !Intrinsics.areEqual(text, getText())) {
            this.borderText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured with the same specs as this view so both lay the text out in the same space.
        this.borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        this.borderText.setLayoutParams(layoutParams);
    }

    /**
     * Ranges: 1 to 5 uses yellowColors with a dark outline, 6 to 9 uses orangeColors, and everything else
     * (0, negatives, 10 and above) uses redColors. Only the outline's size is set here; the view's
     * own text size is left as it is.
     */
    public final void setNumberText(int number) {
        boolean isLowNumber = false;
        this.borderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelSize(R.dimen.text_font_size_45));
        if (1 <= number && number < 6) {
            isLowNumber = true;
        }
        if (isLowNumber) {
            this.borderText.setTextColor(Color.parseColor("#C07C04"));
            this.currentColor = this.yellowColors;
        } else if (6 <= number && number < 10) {
            this.borderText.setTextColor(-1);
            this.currentColor = this.orangeColors;
        } else {
            this.borderText.setTextColor(-1);
            this.currentColor = this.redColors;
        }
        setText(String.valueOf(number));
    }

    /**
     * Makes the same colour choice as setNumberText but uses the smaller text_font_size_30 outline
     * and leaves the text unchanged. For 7, the check 6 <= 7 < 10 picks orangeColors and a white
     * outline, since -1 is opaque white.
     */
    public final void setNumberTextColor(int number) {
        boolean isLowNumber = false;
        this.borderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelSize(R.dimen.text_font_size_30));
        if (1 <= number && number < 6) {
            isLowNumber = true;
        }
        if (isLowNumber) {
            this.borderText.setTextColor(Color.parseColor("#C07C04"));
            this.currentColor = this.yellowColors;
        } else if (6 <= number && number < 10) {
            this.borderText.setTextColor(-1);
            this.currentColor = this.orangeColors;
        } else {
            this.borderText.setTextColor(-1);
            this.currentColor = this.redColors;
        }
    }
}
