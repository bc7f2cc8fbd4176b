/*
 * Lays out children as one centered top item followed by rows of equal-width cells. onMeasure does
 * its own sizing only when the width is EXACTLY and there are children. It sets the first child's
 * width to the smaller of the available width and a dimension resource, gives every other child
 * width / column, and sums the row heights plus itemMargin. onLayout then centers the first child
 * between the paddings and fills the rows left to right, breaking after each index that is a
 * multiple of column.
 */
package com.dallenia.chatroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dallenia.chatroom.R;

public class NewMicGridLayout extends ViewGroup {
    /**
     * Cells per row after the first child, default 4. It must be positive, since measure and
     * layout divide by it and take the modulo by it.
     */
    public int column;

    /**
     * Vertical gap in pixels added below the first child and below each completed row.
     */
    public int itemMargin;

    public NewMicGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewMicGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        column = 4;
        itemMargin = 0;
        loadAttributes(attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    /**
     * Reads ng_column and ng_marginItem from XML, keeping the defaults set just before when an
     * attribute is absent.
     */
    public final void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NewMicGridLayout);
            column = ta.getInteger(R.styleable.NewMicGridLayout_ng_column, column);
            itemMargin = ta.getDimensionPixelOffset(R.styleable.NewMicGridLayout_ng_marginItem, itemMargin);
            ta.recycle();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        int y = getPaddingTop();
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if(i==0){
                    x=getPaddingStart();
                    // Center of the content area; for example, width 1080 with 30 px paddings
                    // gives 30 + 1020 / 2 = 540.
                    x=(getMeasuredWidth()-getPaddingStart()-getPaddingEnd())/2+getPaddingStart();
                    child.layout(x-(child.getMeasuredWidth()/2),
                            y,
                            x+(child.getMeasuredWidth()/2),
                            y+ child.getMeasuredHeight());
                    x=getPaddingStart();
                    y += child.getMeasuredHeight()+itemMargin;
                }else{
                    child.layout(x,
                            y,
                            x + child.getMeasuredWidth(),
                            y + child.getMeasuredHeight());
                    x += child.getMeasuredWidth();
                    //换行
                    if (i % column == 0) {
                        x=getPaddingStart();
                        // Advances by this child's height only, while measure uses the tallest
                        // child of the row.
                        y += child.getMeasuredHeight()+itemMargin;
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (getChildCount() > 0 && widthMode == MeasureSpec.EXACTLY) {
            int maxH = 0;
            int height = getPaddingTop()+getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if(i==0){
                    LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                    // The width is written into the params so that measureChild sizes the child
                    // exactly to it.
                    layoutParams.width = Math.min(widthSize,getResources().getDimensionPixelOffset(R.dimen.view_dimen_450));
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    height += child.getMeasuredHeight()+itemMargin;
                    maxH = 0;
                }else{
                    LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                    // The full widthSize is divided, padding included; for example, 1080 / 4 gives
                    // 270 px cells.
                    layoutParams.width = widthSize / column;
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    maxH = Math.max(maxH, child.getMeasuredHeight());
                    // 换行
                    if ((i % column == 0)) {
                        // Same row breaks as onLayout: the tallest child of a finished row plus
                        // itemMargin is added.
                        height += maxH+itemMargin;
                        maxH = 0;
                    }
                }

            }
            // A last row that is not full still adds the height of its tallest child.
            height += maxH;
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            // Keeps the parent's height mode, or EXACTLY when it is UNSPECIFIED, but puts in the summed height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                    heightSpecMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.EXACTLY : heightSpecMode);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Without an exact width, or with no children, the children are not measured here and the
        // default View sizing is used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColumn(int column) {
        this.column = column;
        requestLayout();
    }
}
