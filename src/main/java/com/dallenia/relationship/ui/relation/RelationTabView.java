/*
 * Tab label that marks selection by switching to the selected color and scaling itself by
 * maxScale, then returns to the normal color and scale 1 when deselected. Colors are stored as
 * resource ids and resolved on each change, so the setters take effect at the next selection
 * change.
 */
package com.dallenia.relationship.ui.relation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dallenia.relationship.R;

public class RelationTabView extends AppCompatTextView {
    public float maxScale = 1.25f;
    public int selectedTextColor = R.color.color_black;
    public int normalTextColor = R.color.color_444548;

    public RelationTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelationTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setPadding takes raw pixels, so this horizontal gap is not scaled by screen density.
        this.setPadding(36, 0, 36, 0);
    }

    @Override public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        if (selected) {
            setTextColor(ContextCompat.getColor(getContext(), selectedTextColor));
            setScaleX(maxScale);
            setScaleY(maxScale);
        } else {
            setTextColor(ContextCompat.getColor(getContext(), normalTextColor));
            setScaleX(1);
            setScaleY(1);
        }
        // Bold is applied in both states, so only color and scale tell the states apart.
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }

    /**
     * 设置缩放比例
     */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * 设置选中字体颜色
     */
    public void setSelectedTextColor(@ColorRes int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * 设置未选中字体颜色
     */
    public void setNormalTextColor(@ColorRes int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }
}
