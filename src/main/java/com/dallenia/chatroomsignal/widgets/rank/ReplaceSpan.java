/*
 * A ReplacementSpan that draws a fixed string, centred, in place of the characters it covers,
 * inside a box 18dp tall. The box is as wide as it is tall for text of 0 or 1 characters;
 * otherwise it is the measured text width plus 2dp on each side. Each constructor first sets the
 * sizes, then computes the width, then builds the paint, because caculateBgWidth reads mTextSize
 * and mBgHeight. Only text is drawn, and clicks are forwarded to an optional OnClick listener.
 */
package com.dallenia.chatroomsignal.widgets.rank;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.widget.TextView;

import app.context.AppContext;

public class ReplaceSpan extends ReplacementSpan {
    public OnClick mOnClick;
    private Paint mTextPaint;

    //默认大小
    private float mBgHeight;
    //计算
    private float mBgWidth;
    private float mTextSize;
    private int mTextColorResId;

    //默认值
    private String mText;
    /**
     * Used by the two-argument constructor; the four-argument one overwrites it before
     * initDefaultValue converts it to pixels.
     */
    private float mTextSizeSp = 14;
    private boolean mIsBold = true;


    public ReplaceSpan(int textColorResId, String text) {
        initDefaultValue(textColorResId, text);
        mBgWidth = caculateBgWidth(mText);
        initPaint();
    }


    public ReplaceSpan(int textColorResId, String text, float textSizeSp, boolean isBold) {
        // Must be assigned before initDefaultValue, which turns mTextSizeSp into mTextSize.
        this.mTextSizeSp = textSizeSp;
        this.mIsBold = isBold;

        initDefaultValue(textColorResId, text);
        mBgWidth = caculateBgWidth(mText);
        initPaint();
    }


    private float caculateBgWidth(String text) {
        // Example: "5" gives a square box of mBgHeight (18dp); "12" gives the width of its text
        // bounds plus 4dp.
        float width = mBgHeight;
        if (text.length() > 1) {
            Rect textBounds = new Rect();
            // Measures with a separate Paint that has only the text size set.
            Paint mPaint = new Paint();
            mPaint.setTextSize(mTextSize);
            mPaint.getTextBounds(text, 0, text.length(), textBounds);
            float mPaddingLeftRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, AppContext.getContext().getResources().getDisplayMetrics());
            width = textBounds.width() + mPaddingLeftRight * 2;
        }
        return width;
    }


    private void initDefaultValue(int textColorResId, String text) {
        mText = text == null ? "" : text;
        mBgHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, AppContext.getContext().getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp, AppContext.getContext().getResources().getDisplayMetrics());
        mTextColorResId = textColorResId;
    }

    /**
     * 设置画笔，且带平滑和消除锯齿
     */
    private void initPaint() {
        mTextPaint = new TextPaint();
        try {
            // If the resource lookup throws, the exception is swallowed and the paint keeps its
            // default color.
            mTextPaint.setColor(AppContext.getContext().getResources().getColor(mTextColorResId));
        } catch (Exception e) {

        }

        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 在背景区域内居中绘制文本
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //计算背景顶部位置
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Top of a box mBgHeight tall, centred on the line's ascent-to-descent band. Example:
        // baseline y=100, ascent -30, descent 10 and a 40px box give 100 + 0 - 30 = 70, so the box
        // spans 70 to 110.
        float transY = y + (fm.descent - fm.ascent - mBgHeight) / 2 + fm.ascent;


        //设置文本
        try {
            // Color, size and alignment are applied again on every draw, on top of what initPaint
            // set.
            mTextPaint.setColor(AppContext.getContext().getResources().getColor(mTextColorResId));
        } catch (Exception e) {

        }

        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(mIsBold);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float txtHeight = fontMetrics.bottom - fontMetrics.top;
        float extraPadding = (mBgHeight - txtHeight) / 2;
        // Puts the text's top-to-bottom band in the middle of the box: box top, plus half the
        // leftover height, minus the negative top metric.
        float textBaseline = transY + extraPadding - fontMetrics.top;
        String drawnText = mText != null ? mText : "";
        // With CENTER alignment, x + mBgWidth / 2 is the horizontal middle of the box.
        canvas.drawText(drawnText, x + mBgWidth / 2, textBaseline, mTextPaint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width is reported; fm is not changed, so line height comes from the surrounding
        // text.
        return (int) mBgWidth;
    }

    public interface OnClick {
        void onClick(TextView widget, ReplaceSpan replaceSpan);
    }

    public void onClick(TextView widget, Spannable text, boolean pressed, int x, int y, int bgLeft, int bgTop) {
        // Only forwards to the listener; the position and press arguments are not used.
        if (mOnClick != null)
            mOnClick.onClick(widget, this);
    }

    public void setOnClickListener(OnClick onClick) {
        mOnClick = onClick;
    }
}
