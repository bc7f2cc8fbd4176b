/*
 * Draws text with an outline by pairing the view with a second TextView, built from the same
 * attributes, whose paint strokes the glyph edges. This view's measure, layout and draw passes are
 * forwarded to that layer. onMeasure copies the current text into it and measures it with the same
 * specs, and onLayout gives it the same bounds. onDraw paints the layer first so the normal filled
 * text lands on top of the stroke. Each constructor creates the layer before init runs, because
 * init reads the layer's paint.
 */
package com.dallenia.chatroom.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dallenia.chatroom.R;

public class BorderTextView extends AppCompatTextView {

    // Drawn underneath this view to give the text an outline
    public TextView strokeLayer = null;

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeLayer = new TextView(context, attrs);
        init();
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeLayer = new TextView(context, attrs, defStyle);
        init();
    }

    public void init() {
        TextPaint tp = strokeLayer.getPaint();
        // A 6 px stroke in STROKE style paints only the glyph outlines, centred on each edge.
        tp.setStrokeWidth(6);
        tp.setStyle(Paint.Style.STROKE);
        strokeLayer.setTextColor(getResources().getColor(R.color.color_660173));
        // Copies the gravity read from attrs so the outline sits where the filled text does.
        strokeLayer.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Stroke layer first, then the filled text over it, so the fill covers the inner half of
        // the stroke.
        strokeLayer.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Same rectangle as this view so both layers share one size.
        strokeLayer.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence cs = strokeLayer.getText();
        // Resyncs the layer only when its text is null or differs; after setText("12") on this
        // view the layer keeps its old text until the next measure pass.
        if (cs == null || !(cs.equals(getText()))) {
            strokeLayer.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured after this view with identical specs so both compute the same text layout.
        strokeLayer.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        strokeLayer.setLayoutParams(layoutParams);
    }
}
