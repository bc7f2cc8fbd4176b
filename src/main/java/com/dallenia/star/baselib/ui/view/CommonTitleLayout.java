/*
 * A title bar view that inflates a title layout into itself, sets its title text and optional
 * bottom divider from XML attributes, and passes clicks on the back icon to a registered listener.
 * The constructor reads the attributes and calls init, which inflates getLayoutRes(). The setters
 * look up child views by id, so they depend on that inflation having run. A layout returned by an
 * overriding getLayoutRes must contain tv_title_bar, iv_title_back and bottom_line, or those
 * lookups return null.
 */
package com.dallenia.star.baselib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.star.baselib.R;

public class CommonTitleLayout extends ConstraintLayout implements View.OnClickListener {

    public interface OnTitleBackListener {
        void onBackClick();
    }

    public CommonTitleLayout.OnTitleBackListener listener;

    public CommonTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When title_text_id is unset it reads as 0, and setTitle ignores 0, so the layout's own
        // title text stays.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleLayout);
        boolean showLine = ta.getBoolean(R.styleable.CommonTitleLayout_title_show_line, false);
        init(ta.getResourceId(R.styleable.CommonTitleLayout_title_text_id, 0), showLine);
        // Recycling comes after every attribute has been read, because the TypedArray must not be
        // used once recycled.
        ta.recycle();
    }

    public int getLayoutRes() {
        return R.layout.layout_title;
    }

    public void init(Integer res, Boolean showLine) {
        // Passing this as the root attaches the inflated views as children of this layout.
        inflate(getContext(), getLayoutRes(), this);
        setTitle(res);
        // Only switches the line on; a false value leaves the layout's default untouched
        if (showLine != null && showLine) {
            findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        }
        // The view handles its own back click, and onClick filters by id before calling the
        // listener.
        findViewById(R.id.iv_title_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean isBackClick =
                v != null
                        && v.getId() == R.id.iv_title_back;
        // With no listener set, a back click does nothing.
        if (isBackClick && listener != null) {
            listener.onBackClick();
        }
    }

    /** Set the interface */
    public final void setListener(OnTitleBackListener listener) {
        this.listener = listener;
    }

    /**
     * Set the back icon
     *
     * @param backIcon Back icon resource file ID
     */
    public final void setBackIcon(int backIcon) {
        ((ImageView) findViewById(R.id.iv_title_back)).setImageResource(
                backIcon);
    }

    /**
     * Unlike init, this can also hide the divider; GONE removes its space from the layout, not
     * just its pixels.
     */
    public final void setShowLine(boolean showLine) {
        if (showLine) {
            findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottom_line).setVisibility(View.GONE);
        }
    }

    /**
     * Set the title text
     *
     * @param title Title resource file ID
     */
    public final void setTitle(Integer title) {
        TextView titleTextView =
                findViewById(R.id.tv_title_bar);
        // A null or non-positive id leaves the current text; a positive id is resolved by
        // setText(int) as a string resource.
        if (title != null && title > 0) {
            titleTextView.setText(title);
        }
    }

    public final void setTitleColor(int titleColor) {
        ((TextView) findViewById(R.id.tv_title_bar)).setTextColor(titleColor);
    }
}
