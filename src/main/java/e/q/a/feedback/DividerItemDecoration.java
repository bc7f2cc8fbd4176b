/*
 * Draws one-color dividers between the items of a RecyclerView. getItemOffsets reserves
 * dividerSize pixels after each item, below it for a vertical list and to its right otherwise, and
 * onDraw paints a rectangle of the same size into that gap. Both methods read the same orientation
 * and dividerSize, so the painted line fills the reserved space exactly. One Paint and one Rect
 * are created in the constructor and reused for every child on every draw pass.
 */
package e.q.a.feedback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Stays at 1 pixel when the constructor receives zero or a negative size.
     */
    public int dividerSize = 1;
    public Paint paint;
    public Rect bounds;
    public int orientation;

    /**
     * Any orientation other than RecyclerView.VERTICAL is handled as a horizontal list, both for
     * offsets and for drawing.
     */
    public DividerItemDecoration(Context context, int orientation, int color, int dividerSize) {
        super();
        paint = new Paint();
        bounds = new Rect(0, 0, 0, 0);
        this.orientation = orientation;
        if (dividerSize > 0) {
            this.dividerSize = dividerSize;
        }
        paint.setColor(color);
    }

    /**
     * Shortcut for the common vertical list.
     */
    public static DividerItemDecoration create(Context context, int color, int dividerSize) {
        return new DividerItemDecoration(context, RecyclerView.VERTICAL, color, dividerSize);
    }

    /**
     * Paints a bar spanning the parent's padded height just past each child's right margin, for
     * example right 200, rightMargin 8 and size 2 give x from 208 to 210; only children currently
     * attached to the parent are visited.
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            bounds.set(left, top, right, bottom);
            canvas.drawRect(bounds, paint);
        }
    }

    /**
     * Paints a line across the parent's padded width just below each child's bottom margin, for
     * example bottom 300, bottomMargin 0 and size 1 give y from 300 to 301.
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            bounds.set(left, top, right, bottom);
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call's result is overwritten by the set calls below, so only the divider gap
        // remains as the offset.
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // a vertical list gets a line below each item, otherwise a line to the right of each item
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
