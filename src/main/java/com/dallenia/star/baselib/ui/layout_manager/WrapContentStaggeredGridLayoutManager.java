/*
 * Behaves as a standard StaggeredGridLayoutManager except during layout; the constructors either
 * take a span count and orientation directly or read them from XML attributes through the
 * superclass.
 */
package com.dallenia.star.baselib.ui.layout_manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * StaggeredGridLayoutManager that swallows IndexOutOfBoundsException thrown while laying out children.
 */
public class WrapContentStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public WrapContentStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public WrapContentStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught; the layout pass ends with a printed stack
            // trace, while any other exception still propagates.
            e.printStackTrace();
        }
    }
}
