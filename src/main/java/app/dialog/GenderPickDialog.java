/*
 * Centred dialog for picking one of two gender values held in the builder's ObservableInt. Tapping
 * the female or male option writes 2 or 1 into it without closing the dialog. The cancel and
 * confirm buttons run the negative or positive action and then dismiss. getSelectedGender reads
 * the current value back. The binding receives the builder as its item callback and the dialog as
 * its item.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseDialog;
import app.ui.binding.ItemGridBinding;

import kotlin.jvm.internal.Intrinsics;

import xiaofei.library.hermes.R;

public final class GenderPickDialog extends BaseDialog<GenderPickDialog.Builder> {

    public static final class Builder extends BaseDialog.DialogBuilder<Builder> {

        /**
         * Starts at 0, meaning nothing is chosen yet; setGender never stores 0, so 0 can only be
         * this initial value.
         */
        public ObservableInt gender = new ObservableInt(0);

        public final ObservableInt getGender() {
            return this.gender;
        }

        /**
         * @param index 选项，0 视为 1
         */
        public final Builder setGender(int index) {
            // A 0 argument becomes 1, matching the male option, while other values such as 2 pass
            // through unchanged.
            this.gender.set(index == 0 ? 1 : index);
            return this;
        }

        public final GenderPickDialog create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new GenderPickDialog(context, this);
        }

    }

    public final int getSelectedGender() {
        // Returns 0 while no option has been picked or set.
        return builder.getGender().get();
    }

    public ItemGridBinding binding;

    public GenderPickDialog(Context mContext, Builder mBuilder) {
        super(mContext, mBuilder);
    }

    @Override
    public int getRootLayout(Context context,Builder mBuilder) {
        return R.layout.dialog_gender;
    }

    public ViewDataBinding getViewDataBinding() {
        ItemGridBinding inflated = ItemGridBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context))");
        binding = inflated;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return (ViewDataBinding)binding;
    }

    public void initView(Context context, View view) {
        binding.setItemCallback(builder);
        binding.setItem(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            // A null view or any id outside these four does nothing and leaves the dialog open.
            switch (id) {
                case R.id.tv_female:
                    builder.getGender().set(2);
                    break;
                case R.id.tv_male:
                    builder.getGender().set(1);
                    break;
                case R.id.tv_cancel:
                    doNegative(v);
                    dismiss();
                    break;
                case R.id.tv_confirm:
                    doPositive(v);
                    dismiss();
                    break;

            }
        }
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }
}
