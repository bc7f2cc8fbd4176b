/*
 * A centered dialog that shows a text message, passes a click to the builder's positive listener,
 * then dismisses itself. initView relies on getViewDataBinding having already run, because it uses
 * the binding field that method sets. setContent needs that field too, so it only works after the
 * binding exists.
 */
package app.feature;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomsignal.R;

import app.ui.base.BaseDialog;
import app.webview.binding.WebViewAlertBinding;

/**
 * 匹配通知弹窗
 */
public final class WebViewAlertDialog extends BaseDialog<WebViewAlertDialog.Builder> {
    public Context context;
    public WebViewAlertBinding binding;

    public static final class Builder extends BaseDialog.DialogBuilder<Builder> {
        public final WebViewAlertDialog create(Context context) {
            return new WebViewAlertDialog(context, this);
        }
    }

    @Override
    public int getRootLayout(Context context, Builder builder) {
        return (R.layout.dialog_match_notify);
    }
    public void setContent(String content) {
        binding.contentText.setText(content);
    }

    public WebViewAlertDialog(Context context, Builder builder) {
        super(context, builder);
        this.context = context;
    }

    @Override
    public ViewDataBinding getViewDataBinding() {
        // Inflated with no parent view, so the binding's root gets no layout params from a
        // container.
        binding = WebViewAlertBinding.inflate(LayoutInflater.from(getContext()));
        return binding;
    }

    @Override
    public void initView(Context context, View view) {
        binding.setData(this);
    }

    /**
     * The dialog is dismissed even when no positive listener is set.
     */
    @Override
    public void onClick(View v) {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(v);
        }
        dismiss();
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }
}
