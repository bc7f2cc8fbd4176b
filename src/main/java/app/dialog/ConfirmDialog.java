/*
 * Centred confirmation dialog created through its Builder. getViewDataBinding inflates the layout
 * binding and keeps it in a field. initView then gives the binding the builder as its listener and
 * the dialog as its model. onClick runs the positive action for the ok image or the content area.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseDialog;
import app.ui.binding.ImageButtonsBinding;
import com.dallenia.star.R;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog extends BaseDialog<ConfirmDialog.Builder> {

    public ImageButtonsBinding binding;

    public ConfirmDialog(Context mContext, Builder mBuilder) {
        super(mContext, mBuilder);
    }

    public int getRootLayout(Context context,Builder mBuilder) {
        return R.layout.dialog_du_game_guide;
    }

    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    public ViewDataBinding getViewDataBinding() {
        // initView dereferences this field, so it relies on this inflation having already run.
        binding = ImageButtonsBinding.inflate(LayoutInflater.from(getContext()));
        return binding;
    }

    public void initView(Context context, View view) {
        binding.setListener(this.builder);
        binding.setModel(this);
    }

    @Override
    public void onClick(View view) {
        // A null view or any other id skips the positive action, but every click still reaches the
        // dismiss below.
        if (view != null) {
            int id = view.getId();
            if (id == R.id.iv_ok || id == R.id.layout_content) {
                this.doPositive(view);
            }
        }

        /* 默认点击自身消失 */
        this.dismiss();
    }

    public static final class Builder extends BaseDialog.DialogBuilder<ConfirmDialog.Builder> {
        public final ConfirmDialog create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new ConfirmDialog(context, (Builder) this);
        }

        public Builder() {
        }
    }
}
