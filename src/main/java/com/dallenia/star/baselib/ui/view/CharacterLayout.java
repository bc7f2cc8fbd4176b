/*
 * Inflates one child per data item and arranges the children in wrapping rows. populateViews
 * builds and pre-measures the children, onMeasure counts rows to size the layout, and onLayout
 * places each child with setX and setY. Call setAdapter before setData, because setData triggers
 * populateViews, which returns early without an adapter. Every row takes the height of the first
 * child.
 */
package com.dallenia.star.baselib.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.context.DensityUtils;
import app.locale.LocaleManager;
import app.ui.binder.BaseItemBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out item views in wrapping rows; positions are mirrored for right-to-left locales.
 */
public class CharacterLayout extends FrameLayout {
    public Context context;

    /**
     * Sum of the left and right margins from the layout params; onMeasure subtracts it from the
     * available width.
     */
    public int horizontalMargin;

    public List data;
    public BaseItemBinder adapter;
    public List<View> itemViews;

    public int horizontalSpacing;
    public int verticalSpacing;


    private void onItemClick(int position, View v) {
        adapter.onItemClick(v, data.get(position));
    }


    public final void populateViews() {
        if (context == null || adapter == null || data == null) {
            return;
        }
        itemViews.clear();
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(context).inflate(adapter.getLayoutId(), this, false);
            itemViews.add(view);
            adapter.bind(view, data.get(i));
            addView(view);

            final int position = i;
            view.setOnClickListener(v -> onItemClick(position, v));
            // Measured unconstrained so that onMeasure can read each child's natural width before
            // any layout pass.
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }

        // At most one of these checks can match; with other parent types the previous margin,
        // initially zero, is kept.
        if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            horizontalMargin = ((LinearLayout.LayoutParams) getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams) getLayoutParams()).rightMargin;
        }

        if (getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            horizontalMargin = ((ConstraintLayout.LayoutParams) getLayoutParams()).leftMargin + ((ConstraintLayout.LayoutParams) getLayoutParams()).rightMargin;
        }

        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            horizontalMargin = ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin + ((FrameLayout.LayoutParams) getLayoutParams()).rightMargin;
        }
        requestLayout();
    }

    public CharacterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharacterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        this.itemViews = new ArrayList<>();
        this.horizontalSpacing = DensityUtils.dpToPx(20.0F);
        this.verticalSpacing = DensityUtils.dpToPx(10.0F);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = right - left;
        int lineHeight = 0;

        int consumeWidth = 0;
        int lineIndex = 0;
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            if (lineHeight == 0) {
                lineHeight = view.getHeight();
            }

            // Wraps when the next child would pass the right edge; consumeWidth already includes
            // the trailing gap after the previous child.
            if (consumeWidth + view.getWidth() > width) {
                lineIndex++;
                consumeWidth = 0;
            }
            int x = consumeWidth;
            consumeWidth += view.getWidth();

            int y = (verticalSpacing + lineHeight) * lineIndex;
            // Mirrors the position for right-to-left display: with width 300, x 0 and a 100-wide
            // child, the child lands at 200.
            if (LocaleManager.instance.isArabicSelected()) {
                view.setX(Math.abs(width - x - view.getWidth()));
            } else {
                view.setX(x);
            }

            // The extra verticalSpacing offsets every row, so the first row starts 10dp down
            // rather than at the top.
            view.setY(y + verticalSpacing);

            consumeWidth += horizontalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
            width-=horizontalMargin;

        int consumeWidth = 0;
        int lineHeight = 0;
        // Starts at 1, so an empty list still measures as one row; with no children lineHeight is
        // 0 and the height is just verticalSpacing.
        int lineIndex = 1;

        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            if (lineHeight == 0) {
                lineHeight = view.getMeasuredHeight();
            }

            // With width 300, 100-wide children and a 20-pixel gap, the first two children fit at
            // 0 and 120; the third would end at 340, so it opens row 2.
            if (consumeWidth + view.getMeasuredWidth() > width) {
                lineIndex++;
                consumeWidth = 0;
            }
            consumeWidth += view.getMeasuredWidth();
            consumeWidth += horizontalSpacing;
        }
        // For 3 children 40 pixels tall with a 10-pixel gap, this gives 2 rows and a height of 2 *
        // 50 = 100.
        int measuredHeight = lineIndex > 0 ? lineIndex * (lineHeight + verticalSpacing) : 0;
        setMeasuredDimension(width,measuredHeight);
    }

    public void setAdapter(BaseItemBinder adapter) {
        this.adapter = adapter;
    }

    public void setData(List data) {
        this.data = data;
        populateViews();
    }
}
