/*
 * Draws text with a linear color gradient that keeps sliding, running from the bottom-left to the
 * top-right of the padded content area. setColors supplies the colors. A repeating ValueAnimator
 * adds up how far the gradient should move, and each onDraw spends that amount by shifting the
 * gradient stops and installing a new shader. Attach and temporary-detach events start and stop
 * the animation, and any stop removes the shader so the text falls back to its plain color.
 */
package com.dallenia.chatroomsignal.widgets.textview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class MoGradualChangeTextView extends AppCompatTextView {

    /**
     * Must have the same length as colorPos (four), because curColorData shifts both arrays with
     * the same indices and LinearGradient pairs them entry by entry.
     */
    private int[] colors = null;
    /**
     * Stop positions persist across stops and restarts, so the gradient continues from where it
     * was.
     */
    private float[] colorPos = {0.0f, 0.0f, 0.5f, 1.0f};
    private ValueAnimator colorAnimator;
    private float curColorAnimatorValue = 0;
    /**
     * Offset still waiting to be applied; the animator adds to it and curColorData empties it.
     */
    private float colorAnimatorMove = 0;

    private void curColorData() {
        // Does nothing for offsets under 0.001, so a redraw with no real movement keeps the
        // current shader.
        if (colorPos != null && colorPos.length > 2 && colorAnimatorMove >= 0.001f) {
            //移动除第一个点外各点所在位置的值（颜色值不变）
            for (int i = colorPos.length - 1; i > 0; i--) {
                colorPos[i] += colorAnimatorMove;
            }
            //直到倒数第二个点的位置小于1为止
            while (colorPos[colorPos.length - 2] >= 1) {
                //计算超出1的值
                colorPos[0] = colorPos[colorPos.length - 2] - ((int) colorPos[colorPos.length - 2]);
                //颜色值及值所在位置后移一位
                for (int i = colorPos.length - 1; i > 0; i--) {
                    colorPos[i] = colorPos[i - 1];
                    colors[i] = colors[i - 1];
                }
                colorPos[0] = 0;
                colors[0] = colors[colors.length - 1];
            }
            colorAnimatorMove = 0;
            getPaint().setShader(new LinearGradient(getPaddingLeft(), getMeasuredHeight() - getPaddingBottom(), getMeasuredWidth() - getPaddingRight(), getPaddingTop(),
                    colors, colorPos, Shader.TileMode.REPEAT));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startColorAnim();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopColorAnim();
    }

    @Override
    public void onDraw(Canvas canvas) {
        curColorData();
        super.onDraw(canvas);
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        startColorAnim();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        stopColorAnim();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        stopColorAnim();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        startColorAnim();
    }

    public MoGradualChangeTextView(Context context) {
        super(context);
    }

    public MoGradualChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoGradualChangeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColors(String color1, String color2, String color3) {
        // The first color is repeated at the end so the band finishes on the color it starts with.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        colors = new int[]{Color.parseColor(color1), Color.parseColor(color2), Color.parseColor(color3), Color.parseColor(color1)};
        // If the animator is already running it is left alone, and the new colors show on the next
        // draw.
        if (colorAnimator == null || !colorAnimator.isRunning()) {
            startColorAnim();
        }
    }

    public void startColorAnim() {
        if (colors == null || colors.length == 0) {
            return;
        }
        // Any existing animator is cancelled first, so only one listener ever feeds
        // colorAnimatorMove.
        stopColorAnim();
        curColorAnimatorValue = 0;
        colorAnimatorMove = 0;
        // One pass from 0 to 1 over 2.5 s, linear, repeated forever, moves the stops by a total of
        // 1 per pass.
        colorAnimator = ValueAnimator.ofFloat(0, 1);
        colorAnimator.setDuration(2500);
        colorAnimator.setInterpolator(new LinearInterpolator());
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimator.setRepeatMode(ValueAnimator.RESTART);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if (colors != null && colors.length > 2) {
                    float num = (float) animator.getAnimatedValue();
                    // The value of 0 that begins each pass is skipped, and the repeat listener
                    // resets curColorAnimatorValue, so the first delta of a pass is measured from
                    // 0 and not from about 1.
                    if (num > 0) {
                        colorAnimatorMove += (num - curColorAnimatorValue);
                        curColorAnimatorValue = num;
                    }
                    invalidate();
                }
            }
        });
        colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                curColorAnimatorValue = 0;
            }
        });
        colorAnimator.start();
    }

    public void stopColorAnim() {
        if (colorAnimator != null) {
            colorAnimator.cancel();
            colorAnimator = null;
        }
        // Without the shader the paint draws the ordinary text color.
        getPaint().setShader(null);
        curColorAnimatorValue = 0;
        colorAnimatorMove = 0;
    }
}
