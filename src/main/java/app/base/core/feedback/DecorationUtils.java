/*
 * Builds a RecyclerView divider that leaves a one-pixel gap under every item and paints a line in
 * it.
 */
package app.base.core.feedback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** List dividers. */
public final class DecorationUtils {
    private DecorationUtils() {
    }

    /** A 1 px line of the given colour under each item, starting inset px from the left. */
    public static RecyclerView.ItemDecoration create(Context context, int color, int inset) {
        Paint paint = new Paint();
        paint.setColor(color);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The 1 px bottom gap is where onDraw paints, so the line never covers the next
                // item.
                outRect.set(0, 0, 0, 1);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Only attached children are drawn, the last one included; with left padding
                    // 16 and inset 56 the line runs from x 72 to the right padding edge.
                    c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
                }
            }
        };
    }
}
