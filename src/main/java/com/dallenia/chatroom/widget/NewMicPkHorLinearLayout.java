/*
 * Places children in a single left-to-right row and shares the leftover width among weighted
 * children, taking each child's scale into account. onMeasure first measures the unweighted
 * children and sums their scaled widths, margins and paddings, then splits the remaining width by
 * weight. When the height is not EXACTLY, it uses the tallest scaled child. onLayout sets each
 * pivot to the child's top-left corner and advances x by the scaled width plus margins; GONE
 * children take no space.
 */
package com.dallenia.chatroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dallenia.chatroom.R;

public class NewMicPkHorLinearLayout  extends ViewGroup {

    public NewMicPkHorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMicPkHorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new NewMicPkHorLinearLayout.LayoutParams(getContext(), attrs);
    }


    public static class LayoutParams extends MarginLayoutParams {

        /**
         * Read from android:layout_weight; a value of 0 or less means the child keeps its own
         * measured width.
         */
        public float weight;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs != null) {
                final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.NewMicPkHorLinearLayout_Layout);
                weight = a.getFloat(
                        R.styleable.NewMicPkHorLinearLayout_Layout_android_layout_weight, 0);
                a.recycle();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingStart();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The pivot is set before the GONE check, so every child scales from its top-left
            // corner, which matches the scaled-width advance below.
            child.setPivotX(0);
            child.setPivotY(0);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            x += lp.leftMargin;
            child.layout(x,
                    y + lp.topMargin,
                    x + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            if (child.getScaleX() != 1) {
                // Adds the visible width so the next child starts where this scaled one ends; the
                // compound assignment truncates the float sum into x.
                x += child.getMeasuredWidth() * child.getScaleX();
            } else {
                x += child.getMeasuredWidth();
            }
            x += lp.rightMargin;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            float totalWeight = 0;
            int totalWidth = getPaddingStart() + getPaddingEnd();

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                float weight = lp.weight;
                totalWidth += lp.leftMargin+lp.rightMargin;
                if (weight <= 0) {
                    // Unweighted children are measured first; their margins are added to the sum
                    // but are not passed to measureChild.
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    totalWidth += child.getMeasuredWidth() *child.getScaleX();
                } else {
                    totalWeight += weight;
                }
            }

            // When spare is zero or less, weighted children get no width and are not measured in
            // this branch.
            int spare = widthSize - totalWidth;
            if (totalWeight > 0 && spare > 0) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() == View.GONE) {
                        continue;
                    }
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    float weight = lp.weight;
                    if (weight > 0) {
                        // Divided by scaleX so that the scaled child fills its share. For example,
                        // spare 600 with weights 1 and 2 gives 200 and 400, and a weight-1 child
                        // at scale 0.5 gets width 400.
                        lp.width = (int) (spare / totalWeight * weight/child.getScaleX());
                        // A positive fixed height is replaced with the last measured height
                        // divided by scaleY.
                        if (lp.height > 0 && child.getMeasuredHeight() > 0){
                            lp.height = (int) (child.getMeasuredHeight()/child.getScaleY());
                        }
                        measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    }
                }
            }
        } else {
            // Otherwise every child is measured against the parent's specs, and weights are
            // ignored.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        if (modeHeight != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                float h = child.getMeasuredHeight()*child.getScaleY() + lp.topMargin + lp.bottomMargin;
                // Math.ceil keeps a fractional scaled height from being cut off.
                height = (int) Math.ceil(Math.max(height, h));
            }
            height += getPaddingTop() + getPaddingBottom();
            // AT_MOST with this height makes the default View sizing take exactly this value.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
