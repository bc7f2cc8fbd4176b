/*
 * Base activity that runs a fixed creation sequence for subclasses. After
 * BaseCompatActivity.onCreate it checks shouldContinueCreate and checkArguments, sets the layout
 * from getLayoutId through data binding or plain setContentView, checks checkViewState, then calls
 * initView, initData and onViewReady in that order. A gate returning false stops the sequence
 * there, leaving the later steps and possibly the binding undone. It also hides the soft keyboard
 * on touch-down, builds retry and empty-state layouts into loadingManager, and shows a yes/no
 * confirmation popup.
 */
package com.dallenia.chatroomsignal.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.utils.KeyboardUtils;
import com.dallenia.chatroomsignal.widgets.AppPopupWindow;
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager;
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;

import app.context.AppContext;

public abstract class BaseViewDataActivity<T extends ViewDataBinding> extends BaseCompatActivity {
    /**
     * Stays null when useDataBinding is false, the layout id is 0 or less, or creation stopped
     * before the layout step.
     */
    public T binding;
    /**
     * Holds shouldContinueCreate's result from onCreate; false means no layout or init step ran.
     */
    public boolean shouldInit = true;
    /**
     * Replaced by each call to setupRetryLayout or setupEmptyLayout; only the latest manager is
     * kept.
     */
    public LoadingAndRetryManager loadingManager;

    /** The binding under the name the Kotlin subclasses read (mBinding). */
    public T getMBinding() {
        return binding;
    }

    public boolean checkViewState(Bundle savedInstanceState) {
        return true;
    }

    public boolean checkArguments(Bundle savedInstanceState) {
        return true;
    }

    /**
     * A value of 0 or less skips setting content, but checkViewState, initView and initData still
     * run.
     */
    public abstract int getLayoutId(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();

    public void onViewReady(Bundle savedInstanceState) {

    }

    public boolean shouldContinueCreate() {
        return true;
    }

    public void setupRetryLayout(View view, Runnable onRetry) {
        loadingManager = LoadingAndRetryManager.generate(view, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                // The retry view is expected to contain R.id.refresh_btn; a null onRetry leaves
                // the button with no action.
                retryView.findViewById(R.id.refresh_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRetry != null) {
                            onRetry.run();
                        }
                    }
                });
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                // The empty view keeps the listener's default handling.
                super.setEmptyEvent(emptyView);
            }
        });
    }

    public void setupEmptyLayout(View view, Runnable onRetry, int titleResId, Runnable onBack) {
        loadingManager = LoadingAndRetryManager.generate(view, new OnLoadingAndRetryListener() {
            @Override
            public void setEmptyEvent(View emptyView) {
                super.setEmptyEvent(emptyView);
                CommonTitleLayout titleLayout = (CommonTitleLayout) emptyView.findViewById(R.id.ctl_title);
                // The title bar is shown only if the empty view contains ctl_title; its back
                // action runs onBack when one is given.
                if (titleLayout != null) {
                    titleLayout.setVisibility(View.VISIBLE);
                    titleLayout.setListener(() -> {
                        if (onBack != null) {
                            onBack.run();
                        }
                    });
                    titleLayout.setTitle(titleResId);
                }
            }

            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.refresh_btn).setOnClickListener((View v) -> {
                    if (onRetry != null) {
                        onRetry.run();
                    }
                });
            }
        });
    }

    public void showConfirmDialog(String desc, View.OnClickListener positiveClick,
                                     View.OnClickListener negtiveClick) {
        // Each call builds a new popup instead of the shared one from popup(), so confirmations do
        // not overwrite its settings.
        AppPopupWindow popupWindow = new AppPopupWindow(this);
        popupWindow.setAllowCancel(true);
        popupWindow.setTitle(desc);
        popupWindow.setPositiveText(AppContext.getContext().getString(R.string.yes));
        popupWindow.setNegativeText(AppContext.getContext().getString(R.string.no));
        popupWindow.setOnPositiveClick(v -> {
            // Dismisses before running the callback; both click listeners are called directly, so
            // neither may be null.
            popupWindow.dismiss();
            positiveClick.onClick(v);
        });
        popupWindow.setOnNegativeClick(v -> {
            popupWindow.dismiss();
            negtiveClick.onClick(v);
        });
        popupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down hides the keyboard, and the event is still passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            KeyboardUtils.hideKeyboardOnTouchOutside(ev, v, this);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The gates run in order shouldContinueCreate then checkArguments; either returning false
        // skips layout and all init calls.
        shouldInit = shouldContinueCreate();
        if (!shouldInit) return;
        if (!checkArguments(savedInstanceState)) return;

        int layoutResId = getLayoutId(savedInstanceState);
        if (layoutResId > 0) {
            if (useDataBinding()) {
                binding = DataBindingUtil.setContentView(this, layoutResId);
                // Setting the lifecycle owner lets LiveData bound in the layout update with this
                // activity's lifecycle.
                binding.setLifecycleOwner(this);
            } else {
                setContentView(layoutResId);
            }
        }

        // Runs after the layout is set, so an override can inspect views before init.
        if (!checkViewState(savedInstanceState)) return;

        // initView, initData and onViewReady run in this order, each only once per onCreate.
        initView();
        initData();
        onViewReady(savedInstanceState);
    }

    public boolean useDataBinding() {
        // Returning false uses setContentView, and getMBinding then returns null.
        return true;
    }
}
