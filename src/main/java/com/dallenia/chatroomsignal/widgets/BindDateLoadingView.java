/*
 * Overlays a content area with one of three states: loading, error with a retry button, or an
 * empty view supplied by the caller; it can also be hidden entirely. init inflates
 * layout_loading_view into this FrameLayout, looks up the three panels and hides everything. Each
 * show method makes the container visible and leaves exactly one panel visible, and dismiss hides
 * them all. The retry button forwards clicks to whatever listener setRetryListener last stored.
 */
package com.dallenia.chatroomsignal.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dallenia.chatroomsignal.R;

public class BindDateLoadingView extends FrameLayout {
    private FrameLayout flEmpty;
    private LinearLayout llError;
    private LinearLayout llLoading;
    private OnClickListener retryListener;

    public BindDateLoadingView(Context context) {
        super(context);
        init();
    }

    public BindDateLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BindDateLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BindDateLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated panels become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_view, this, true);
        this.llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        this.llError = (LinearLayout) findViewById(R.id.ll_error);
        this.flEmpty = (FrameLayout) findViewById(R.id.fl_empty);
        setVisibility(GONE);
        this.llLoading.setVisibility(GONE);
        this.llError.setVisibility(GONE);
        this.flEmpty.setVisibility(GONE);
        // The listener field is read on each click, so clicks before setRetryListener are ignored
        // and the listener can be replaced at any time.
        findViewById(R.id.tv_retry).setOnClickListener(new OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (BindDateLoadingView.this.retryListener != null) {
                    BindDateLoadingView.this.retryListener.onClick(view);
                }
            }
        });
    }

    public void setRetryListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        this.llLoading.setVisibility(VISIBLE);
        this.flEmpty.setVisibility(GONE);
        this.llError.setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        this.llLoading.setVisibility(GONE);
        this.flEmpty.setVisibility(GONE);
        // Removing the caller's empty view here means a later showEmpty starts from an empty
        // container.
        this.flEmpty.removeAllViews();
        this.llError.setVisibility(VISIBLE);
    }

    public void showEmpty(View view) {
        setVisibility(VISIBLE);
        this.llLoading.setVisibility(GONE);
        // Clearing first lets showEmpty be called repeatedly without stacking views; the passed
        // view must have no parent, because addView throws if it does.
        this.flEmpty.removeAllViews();
        this.flEmpty.setVisibility(VISIBLE);
        this.flEmpty.addView(view);
        this.llError.setVisibility(GONE);
    }

    /**
     * The empty view stays attached while hidden; it is removed only by the next showError or
     * showEmpty.
     */
    public void dismiss() {
        setVisibility(GONE);
        this.llLoading.setVisibility(GONE);
        this.llError.setVisibility(GONE);
        this.flEmpty.setVisibility(GONE);
    }
}
