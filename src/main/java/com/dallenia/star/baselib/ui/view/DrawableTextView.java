/*
 * A text view that centres its left compound drawable and its text as one group, by translating
 * the canvas before the default drawing runs and restoring it afterwards.
 */
package com.dallenia.star.baselib.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // -1 marks that no save was made, so the restore is skipped when there is no left
        // drawable.
        int saveCount = -1;
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable != null) {
            // The whole trimmed text is measured as one line; e.g. width 300, drawable 24, padding
            // 8, text 100 gives 132 and a shift of (300-132)/2 = 84 pixels.
            float textWidth = getPaint().measureText(getText().toString().trim());
            int contentWidth =
                    drawable.getIntrinsicWidth()
                            + getCompoundDrawablePadding()
                            + (int) textWidth;
            saveCount = canvas.save();
            // Shift so the left drawable and the text are centred together
            canvas.translate((getWidth() - contentWidth) / 2, 0);
        }
        super.onDraw(canvas);
        if (saveCount != -1) {
            // Restoring undoes the shift so later drawing on this canvas is not offset.
            canvas.restoreToCount(saveCount);
        }
    }
}
