/*
 * Toolbar that shows its title in its own TextView, centered by layout gravity, instead of the
 * built-in title. init inflates layout_toolbar_title, gives it the default color white_p90 and
 * adds it centered. The title and text color setters write to that TextView. If they run before
 * init has created it, such as from the superclass constructor, they keep the value in a field,
 * and init applies it.
 */
package com.dallenia.chatroomsignal.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dallenia.chatroomsignal.R;

import app.util.Logger;

public class CenterTitleToolbar extends Toolbar {
    private boolean isTitleSetted;
    private CharSequence title;
    private ColorStateList textColor;
    private TextView textView;

    public CenterTitleToolbar(Context context) {
        super(context);
        init();
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent, so the centered layout params passed to addView below decide
        // the placement.
        textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_toolbar_title, null);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_white_p90));

        // Applies a title or color that was stored before the TextView existed; these override the
        // default color set above.
        if (title != null) {
            textView.setText(title);
        }
        if (textColor != null) {
            textView.setTextColor(textColor);
        }

        ActionBar.LayoutParams params = new LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(textView, params);
    }

    @Override
    public void setTitle(int resId) {
        if (isTitleSetted) {
            return;
        }
        if (textView != null) {
            textView.setText(resId);
        } else {
            // The string is resolved now because a stored resource id would have no TextView to go
            // to.
            title = getContext().getString(resId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        Logger.logDefault("setTitle: " + title);

        // super is not called, so the Toolbar's own title view stays empty and only the centered
        // text shows.
        if (textView != null) {
            textView.setText(title);
        } else {
            this.title = title;
        }
    }

    @Override
    public void setTitleTextColor(ColorStateList color) {
        Logger.logDefault("setTitleTextColor1: " + color);
        if (textView != null) {
            textView.setTextColor(color);
        } else {
            this.textColor = color;
        }
    }
}
