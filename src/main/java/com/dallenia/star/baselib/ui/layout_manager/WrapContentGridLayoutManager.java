package com.dallenia.star.baselib.ui.layout_manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that swallows IndexOutOfBoundsException thrown while laying out children.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    /**
     * @param spanCount If orientation is vertical then the number of columns；If the direction is horizontal, then the number of lines
     */
    public WrapContentGridLayoutManager(Context context, int spanCount) {
        // spanCount is columns for a vertical grid and rows for a horizontal one.
        super(context, spanCount);
    }

    public WrapContentGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * An IndexOutOfBoundsException from the base layout pass is printed instead of propagating.
     * That pass then stays incomplete rather than crashing the app.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
