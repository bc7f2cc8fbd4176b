/*
 * Gives every RecyclerView item the same insets: horizontalSpacing on the left and right,
 * bottomSpacing below and nothing above.
 */
package app.auth.common;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int bottomSpacing;
    public int horizontalSpacing;

    public ItemSpacingDecoration(int horizontalSpacing, int bottomSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    /**
     * Position and parent are not read, so spacing (8, 12) yields left 8, right 8, bottom 12 and
     * top 0 for every item.
     */
    @Override
    public void getItemOffsets(Rect rect, int itemPosition, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        rect.bottom = this.bottomSpacing;
        rect.right = this.horizontalSpacing;
        rect.left = this.horizontalSpacing;
        rect.top = 0;
    }
}
