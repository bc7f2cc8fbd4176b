/*
 * Centered alert dialog with an optional title, description, two buttons and a custom content
 * view, built the same way as AppBottomDialogFragment but with CharSequence texts so styled text
 * can be passed. The Builder stores the texts in the arguments Bundle and hands the listeners and
 * content view to the fragment directly. onCreate reads the texts; onViewCreated binds the views,
 * attaches a queued content view, wires the buttons and finally calls updateView. This Builder
 * fills both button texts with confirm and cancel strings, so both buttons show unless the caller
 * sets their text to null or empty.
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

import app.context.AppContext;
import lib.dialog.core.fragment.BaseDialogFragment;
import lib.dialog.core.listener.DialogClickListener;

/**
 * 通用提示类，一般用于提示用户
 */
public class AppDialogFragment extends BaseDialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_DESC = "desc";
    private static final String KEY_POSITIVE_TEXT = "positive_text";
    private static final String KEY_NEGATIVE_TEXT = "negative_text";

    /**
     * Read in onCreate; a missing key and a stored null both become the empty string.
     */
    private CharSequence title;
    private CharSequence desc;
    private CharSequence positiveText;
    private CharSequence negativeText;
    /**
     * Kept only in fields, never in the arguments Bundle; cleared in onDestroy.
     */
    private DialogClickListener onPositiveClick;
    private DialogClickListener onNegativeClick;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView btnPositive;
    private TextView btnNegative;
    private FrameLayout containerContent;
    /**
     * Content view received before containerContent was found; onViewCreated passes it to
     * setContentView.
     */
    private View pendingContentView;

    public AppDialogFragment() {
    }

    /**
     * Hides any title, button or description whose text is null or empty and shows the rest with
     * their text. With the Builder defaults both buttons show, while title and description show
     * only if set. It needs the view fields bound in onViewCreated.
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
        // Only on a fresh creation: DialogPopCenter animation, setWidthPercent(0.87F), wrapped
        // height and a dim amount of 0.7. No gravity is set here, unlike the bottom variant.
        if (savedInstanceState == null) {
            setAnimationStyle(R.style.DialogPopCenter);
            setWidthPercent(0.87F);
            setWrapHeight();
            setDimAmount(0.7F);
        }

        if (getArguments() != null) {
            // getCharSequence with a default turns a missing key or a stored null into the empty
            // string, which updateView then hides.
            title = getArguments().getCharSequence(KEY_TITLE, "");
            desc = getArguments().getCharSequence(KEY_DESC, "");
            positiveText = getArguments().getCharSequence(KEY_POSITIVE_TEXT, "");
            negativeText = getArguments().getCharSequence(KEY_NEGATIVE_TEXT, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_app, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the listeners drops the fragment's references to the callers' objects after
        // destruction.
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
        // Attaches the content view queued by the Builder, which needs containerContent from the
        // line above. Here this happens before the buttons and texts are set.
        setContentView(pendingContentView);

        // On each tap, the fragment's own listener runs first, then the base class listener from
        // getDialogClickListener, each with BUTTON_NEGATIVE and the request id. The dialog
        // dismisses itself only if both are null.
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
        // Same sequence as the negative button, using BUTTON_POSITIVE.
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

        // Texts are applied last, after the content view and click handlers are in place.
        updateView();
    }

    /**
     * Null is ignored; before onViewCreated the view is only queued. After that it is added full
     * width with wrapped height, but only if it has no parent and is not attached to a window.
     * Otherwise nothing is added and containerContent is hidden.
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

    public static class Builder {
        private CharSequence title;

        private CharSequence desc;

        /**
         * Both defaults are read from AppContext when the Builder is constructed, so AppContext
         * must already hold a context at that point. Passing null or empty text to setPositiveText
         * or setNegativeText later hides that button.
         */
        private CharSequence positiveText = AppContext.getContext().getString(R.string.crs_confirm);

        private CharSequence negativeText = AppContext.getContext().getString(R.string.cancel);

        private DialogClickListener onPositiveClick;

        private DialogClickListener onNegativeClick;

        private View contentView;

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Texts go into the arguments Bundle with putCharSequence; listeners and the content view
         * are set on the new fragment, whose setContentView only queues the view because no views
         * exist yet.
         */
        public AppDialogFragment build() {
            AppDialogFragment fragment = new AppDialogFragment();

            Bundle bundle = new Bundle();

            bundle.putCharSequence(KEY_TITLE, title);
            bundle.putCharSequence(KEY_DESC, desc);
            bundle.putCharSequence(KEY_POSITIVE_TEXT, positiveText);
            bundle.putCharSequence(KEY_NEGATIVE_TEXT, negativeText);

            fragment.setArguments(bundle);

            fragment.setOnNegativeClickListener(onNegativeClick);
            fragment.setOnPositiveClickListener(onPositiveClick);

            fragment.setContentView(contentView);

            return fragment;
        }

        public Builder setDesc(CharSequence desc) {
            this.desc = desc;
            return this;
        }

        public Builder setNegativeText(CharSequence negativeText) {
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

        public Builder setPositiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
    }
}
