/*
 * Two-button choice dialog built on BaseDialog, configured through its Builder and bound through a
 * data-binding layout. getViewDataBinding inflates the binding and registers the dialog as click
 * listener, and initView then hands the builder and the dialog to the binding. Clicks are routed
 * by view id to the builder's negative or positive action, and every non-null click dismisses the
 * dialog.
 */
package app.game.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseDialog;
import app.ui.binding.PriceSelectorBinding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xiaofei.library.hermes.R;

public final class ChoiceDialog extends BaseDialog<ChoiceDialog.Builder> {
    public PriceSelectorBinding binding;

    @NotNull
    @Override
    public ViewDataBinding getViewDataBinding() {
        // The binding is inflated here and stored in the field that initView reads, so this must
        // run before initView.
        PriceSelectorBinding selectorBinding = PriceSelectorBinding.inflate(LayoutInflater.from(this.getContext()));
        Intrinsics.checkNotNullExpressionValue(selectorBinding, "inflate(LayoutInflater.from(context))");
        this.binding = selectorBinding;
        if (selectorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The same listener is attached to three views, and onClick tells them apart by id.
        selectorBinding.iconView.setOnClickListener(this);
        selectorBinding = this.binding;
        if (selectorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        selectorBinding.subtitleView.setOnClickListener(this);
        selectorBinding = this.binding;
        if (selectorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        selectorBinding.titleView.setOnClickListener(this);
        selectorBinding = this.binding;
        if (selectorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return selectorBinding;
    }

    @Override
    public void initView(@Nullable Context context, @Nullable View view) {
        this.binding.setOption(this.builder);
        this.binding.setItem(this);
    }

    @Override
    public int getRootLayout(@Nullable Context context, @Nullable ChoiceDialog.Builder dialogBuilder) {
        return R.layout.layout_leave_room;
    }

    @Override
    public void onClick(@Nullable View view) {
        if (view != null) {
            // tv_cancel runs doNegative and tv_ok runs doPositive. Any other id takes no action
            // but still dismisses the dialog.
            switch(view.getId()) {
                case R.id.tv_cancel:
                    this.doNegative(view);
                    break;
                case R.id.tv_ok:
                    this.doPositive(view);
                    break;
                default:
                    break;
            }

            this.dismiss();
        }

    }

    @Override
    public int getDialogGravity() {
        return 17;
    }

    public ChoiceDialog(@NotNull Context mContext, @NotNull ChoiceDialog.Builder mBuilder) {
        super(mContext, mBuilder);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mBuilder, "mBuilder");
    }

    public static final class Builder extends BaseDialog.DialogBuilder<ChoiceDialog.Builder> {
        @NotNull
        public final ChoiceDialog build(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new ChoiceDialog(context, this);
        }
    }
}
