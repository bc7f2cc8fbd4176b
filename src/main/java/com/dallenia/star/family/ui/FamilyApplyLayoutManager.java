/*
 * Lays out every item at the top-left corner and shifts each one right by a fixed spacing with
 * translationX, giving an overlapping row with no scrolling. Every item is bound and added on each
 * layout pass. The touch listener starts an ItemTouchHelper drag as soon as an item is pressed, so
 * it relies on the RecyclerView and helper passed to the constructor.
 */
package com.dallenia.star.family.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.MotionEventCompat;

import xiaofei.library.hermes.R;

public class FamilyApplyLayoutManager extends RecyclerView.LayoutManager {
    public RecyclerView recyclerView;
    public androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    /**
     * The starting value of 20 is replaced in the constructor by a dimension resource in pixels.
     */
    public int itemSpacing = 20;
    public final Context context;

    public FamilyApplyLayoutManager(Context context, RecyclerView recyclerView, androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper) {
        super();
        this.context = context;
        this.recyclerView = recyclerView;
        this.itemTouchHelper = itemTouchHelper;
        itemSpacing = context.getResources().getDimensionPixelOffset(R.dimen.update_time_app_width);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    // All items are laid out at the same spot, each shifted right by the item spacing
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping the attached views first lets each pass reuse them instead of adding a second
        // copy of every item.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View consumeView = recycler.getViewForPosition(i);
            addView(consumeView);
            measureChildWithMargins(consumeView, 0, 0);
            int width = getDecoratedMeasuredWidth(consumeView);
            int height = getDecoratedMeasuredHeight(consumeView);
            layoutDecorated(consumeView, 0, 0,
                    width, height);

            // Translation does not move the layout bounds, so every item keeps its bounds at (0,
            // 0). Example: with a spacing of 20 px, item 3 is drawn 60 px to the right.
            consumeView.setTranslationX(i * itemSpacing);

        }
    }

    @Override
    public boolean canScrollHorizontally() {
        // Reporting no horizontal scrolling keeps the stacked row fixed in place.
        return false;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx * 30, recycler, state);
    }

    /**
     * This must be set on item views that are direct children of the RecyclerView, because
     * getChildViewHolder looks up the holder of a direct child.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(v);
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startDrag(viewHolder);
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs after the drag starts.
            return false;
        }
    };
}
