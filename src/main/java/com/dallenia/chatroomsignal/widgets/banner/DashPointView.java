/*
 * Draws one horizontal dash per page and makes the selected one longer and fully opaque; Banner
 * supplies the count and the selection. initIndicatorCount resets the selection to 0, in step with
 * Banner returning to page 0, and hides the view for one page or none.
 */
package com.dallenia.chatroomsignal.widgets.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Indicator of short dashes, one per page; the selected page's dash is white and longer.
 */
public class DashPointView extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int count;
    private int selected;

    public DashPointView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initIndicatorCount(int count) {
        this.count = count;
        this.selected = 0;
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Allows 10dp per dash plus 8dp, while the drawing needs 10dp per dash plus 4dp (3 pages:
        // measured 38dp, drawn 34dp), so the longer dash always fits; the measure specs are
        // ignored.
        int width = (int) (count * 10 * density + 8 * density);
        setMeasuredDimension(width, (int) (6 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        float y = getHeight() / 2f;
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < count; i++) {
            // Unselected dashes are 6dp and the selected one 14dp, each followed by a 4dp gap.
            float length = (i == selected ? 14 : 6) * density;
            paint.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawLine(x, y, x + length, y, paint);
            x += length + 4 * density;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
