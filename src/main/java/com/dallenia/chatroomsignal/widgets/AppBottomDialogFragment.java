/*
 * Bottom-anchored, full-width dialog with an optional title, description, two buttons and a custom
 * content view. The Builder puts the four texts into the arguments Bundle and passes the click
 * listeners and content view straight to the fragment. onCreate reads the texts back, and
 * onCreateView inflates the layout. onViewCreated then binds the views, wires the buttons, calls
 * updateView and attaches any content view that was queued before the views existed. A null or
 * empty text hides its view, so a button appears only if its text was set.
 */
package com.dallenia.chatroomsignal.widgets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallenia.chatroomsignal.R;

import lib.dialog.core.fragment.BaseDialogFragment;
import lib.dialog.core.listener.DialogClickListener;

/**
 * 最底部弹出层，容器最大宽度，自定义内容
 */
public class AppBottomDialogFragment extends BaseDialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_DESC = "desc";
    private static final String KEY_POSITIVE_TEXT = "positive_text";
    private static final String KEY_NEGATIVE_TEXT = "negative_text";

    /**
     * Filled in onCreate from the arguments; they stay null only when there are no arguments,
     * which updateView treats like empty text.
     */
    private String title;
    private String desc;
    private String positiveText;
    private String negativeText;
    /**
     * Held only in fields, not in the arguments Bundle, so they reach the fragment only through
     * the Builder or the public setters; onDestroy clears them.
     */
    private DialogClickListener onPositiveClick;
    private DialogClickListener onNegativeClick;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView btnPositive;
    private TextView btnNegative;
    private FrameLayout containerContent;
    /**
     * Content view handed over before onViewCreated found containerContent; onViewCreated passes
     * it to setContentView and then clears it.
     */
    private View pendingContentView;

    public AppBottomDialogFragment() {
    }

    /**
     * Shows each text view or button only when its text is non-empty, so any value the Builder
     * never set leaves that view GONE. It dereferences the view fields directly, so it must run
     * after onViewCreated has bound them.
     */
    private void updateView() {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(positiveText)) {
            btnPositive.setVisibility(View.GONE);
        } else {
            btnPositive.setText(positiveText);
            btnPositive.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(negativeText)) {
            btnNegative.setVisibility(View.GONE);
        } else {
            btnNegative.setText(negativeText);
            btnNegative.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(desc);
            tvDesc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window style is applied only on a fresh creation, that is, with no saved state:
        // DialogPopBottom animation, full width, wrapped height, bottom gravity and a dim amount
        // of 0.3.
        if (savedInstanceState == null) {
            setAnimationStyle(R.style.DialogPopBottom);
            setMatchWidth();
            setWrapHeight();
            setBottomGravity();
            setDimAmount(0.3F);
        }

        if (getArguments() != null) {
            // getString with a default returns the empty string both when a key is missing and
            // when the Builder stored null. For example, a Builder with only setTitle called
            // yields desc, positiveText and negativeText as empty strings, which hides both
            // buttons and the description.
            title = getArguments().getString(KEY_TITLE, "");
            desc = getArguments().getString(KEY_DESC, "");
            positiveText = getArguments().getString(KEY_POSITIVE_TEXT, "");
            negativeText = getArguments().getString(KEY_NEGATIVE_TEXT, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_app_bottom, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listeners releases the caller objects they refer to once the fragment is
        // destroyed.
        onPositiveClick = null;
        onNegativeClick = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvDesc = view.findViewById(R.id.tvContent);
        btnPositive = view.findViewById(R.id.btnPositive);
        btnNegative = view.findViewById(R.id.btnNegative);
        containerContent = view.findViewById(R.id.containerContent);

        // On each tap, the fragment's own negative listener runs first, then the base class
        // listener from getDialogClickListener, each with BUTTON_NEGATIVE and the request id. The
        // dialog dismisses itself only when both are null; otherwise the listener must dismiss it.
        btnNegative.setOnClickListener(v -> {
            if (onNegativeClick != null) {
                onNegativeClick.onDialogClick(this, DialogInterface.BUTTON_NEGATIVE, getRequestId());
            }
            final DialogClickListener listener = getDialogClickListener();
            if (listener != null) {
                listener.onDialogClick(this, DialogInterface.BUTTON_NEGATIVE, getRequestId());
            }
            if (onNegativeClick == null && listener == null) {
                dismissAllowingStateLoss();
            }
        });
        // Same sequence as the negative button, with BUTTON_POSITIVE.
        btnPositive.setOnClickListener(v -> {
            if (onPositiveClick != null) {
                onPositiveClick.onDialogClick(this, DialogInterface.BUTTON_POSITIVE, getRequestId());
            }
            final DialogClickListener listener = getDialogClickListener();
            if (listener != null) {
                listener.onDialogClick(this, DialogInterface.BUTTON_POSITIVE, getRequestId());
            }
            if (onPositiveClick == null && listener == null) {
                dismissAllowingStateLoss();
            }
        });

        // Texts are applied before the queued content view is attached; clearing
        // pendingContentView afterwards stops the same view from being queued again.
        updateView();
        setContentView(pendingContentView);
        pendingContentView = null;
    }

    /**
     * Null is ignored. Before the views exist, the view is only queued, replacing any earlier
     * queued one. Afterwards it is added full width with wrapped height, but only if it has no
     * parent and is not attached to a window; otherwise nothing is added and the container is
     * hidden.
     */
    public void setContentView(View contentView) {
        if (contentView == null) {
            return;
        }
        if (containerContent == null) {
            pendingContentView = contentView;
            return;
        }
        if (contentView.getParent() == null && !contentView.isAttachedToWindow()) {
            containerContent.setVisibility(View.VISIBLE);
            containerContent.addView(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            containerContent.setVisibility(View.GONE);
        }
    }

    public void setOnNegativeClickListener(DialogClickListener onNegativeClick) {
        this.onNegativeClick = onNegativeClick;
    }

    public void setOnPositiveClickListener(DialogClickListener onPositiveClick) {
        this.onPositiveClick = onPositiveClick;
    }

    /**
     * Collects texts, listeners and a content view, with every setter returning the Builder for
     * chaining. Texts left unset stay null and end up hidden.
     */
    public static class Builder {
        private String title;

        private String desc;

        private String positiveText;

        private String negativeText;

        private DialogClickListener onPositiveClick;

        private DialogClickListener onNegativeClick;

        private View contentView;

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Texts travel in the arguments Bundle, while listeners and the content view go directly
         * onto the instance. The new fragment has no views yet, so setContentView only queues the
         * content view for onViewCreated.
         */
        public AppBottomDialogFragment build() {
            AppBottomDialogFragment fragment = new AppBottomDialogFragment();

            Bundle bundle = new Bundle();

            bundle.putString(KEY_TITLE, title);
            bundle.putString(KEY_DESC, desc);
            bundle.putString(KEY_POSITIVE_TEXT, positiveText);
            bundle.putString(KEY_NEGATIVE_TEXT, negativeText);

            fragment.setArguments(bundle);

            fragment.setOnNegativeClickListener(onNegativeClick);
            fragment.setOnPositiveClickListener(onPositiveClick);

            fragment.setContentView(contentView);

            return fragment;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setOnNegativeClickListener(DialogClickListener onNegativeClick) {
            this.onNegativeClick = onNegativeClick;
            return this;
        }

        public Builder setOnPositiveClickListener(DialogClickListener onPositiveClick) {
            this.onPositiveClick = onPositiveClick;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
