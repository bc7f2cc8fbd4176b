/*
 * Confirmation dialog built on BaseDialog and a data-binding layout, with the builder passed to
 * the binding as click handler and the dialog as its view model. Only the action view is
 * registered as click listener here. onClick picks between the builder's positive and negative
 * action by view id.
 */
package app.game.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseDialog;
import app.ui.binding.DialogGiftTipsBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xiaofei.library.hermes.R;

public final class ConfirmDialog extends BaseDialog<ConfirmDialog.Builder> {
    public DialogGiftTipsBinding binding;

    @NotNull
    @Override
    public ViewDataBinding getViewDataBinding() {
        // The binding is stored in the field that initView reads, so this must run first.
        DialogGiftTipsBinding cardBinding = DialogGiftTipsBinding.inflate(LayoutInflater.from(this.getContext()));
        Intrinsics.checkNotNullExpressionValue(cardBinding, "inflate(LayoutInflater.from(context))");
        this.binding = cardBinding;
        if (cardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        cardBinding.action.setOnClickListener(this);
        cardBinding = this.binding;
        if (cardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return (ViewDataBinding)cardBinding;
    }

    @Override
    public void initView(@Nullable Context context, @Nullable View view) {
        this.binding.setClickHandler(this.builder);
        this.binding.setViewModel(this);
    }

    @Override
    public int getRootLayout(@Nullable Context context, @Nullable ConfirmDialog.Builder dialogBuilder) {
        return R.layout.dialog_gift_tips;
    }

    @Override
    public void onClick(@Nullable View view) {
        if (view != null) {
            switch(view.getId()) {
                // Clicks on content_layout do nothing and leave the dialog open.
                case R.id.content_layout:
                    break;
                case R.id.iv_cover:
                // Cover, confirm, content and title all count as confirmation: each runs the
                // positive action, then dismisses.
                case R.id.tv_confirm:
                case R.id.tv_content:
                case R.id.tv_title:
                    this.doPositive(view);
                    this.dismiss();
                    break;
                default:
                    // Any other id runs the negative action and dismisses.
                    this.doNegative(view);
                    this.dismiss();
                    break;
            }
        }

    }

    @Override
    public int getDialogGravity() {
        return 17;
    }

    public ConfirmDialog(@NotNull Context mContext, @NotNull ConfirmDialog.Builder mBuilder) {
        super(mContext, mBuilder);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mBuilder, "mBuilder");
    }

    public static final class Builder extends BaseDialog.DialogBuilder<ConfirmDialog.Builder> {
        @NotNull
        public final ConfirmDialog build(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new ConfirmDialog(context, this);
        }

    }
}
