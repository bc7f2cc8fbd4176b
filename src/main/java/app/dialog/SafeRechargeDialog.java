/*
 * Centred recharge prompt that cannot be cancelled and reports the user's choice through an
 * optional listener. getViewDataBinding inflates the binding and sets the dialog as its item.
 * Every click dismisses the dialog first. A click on the title text then logs a recharge event and
 * passes option 1 to the listener. A click on the image view only logs a cancel event.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.stat2.StatManager;
import app.ui.base.BaseDialog;
import app.ui.binding.ItemSelectBinding;
import com.dallenia.star.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 充值提示对话框
 */
public final class SafeRechargeDialog extends BaseDialog<SafeRechargeDialog.Builder> {

    public ItemSelectBinding binding;

    /**
     * Optional: when it is unset, a recharge click still logs and dismisses but notifies no one.
     */
    public OnRechargeListener listener;

    public SafeRechargeDialog(Context mContext, Builder mBuilder) {
        super(mContext, mBuilder);
    }

    public final void setListener(OnRechargeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * 设置布局属性
     */
    @Override
    public int getRootLayout(Context context, Builder mBuilder) {
        return R.layout.dialog_bind_recharge;
    }

    /**
     * 设置xml中的数据
     */
    @Override
    public ViewDataBinding getViewDataBinding() {
        binding = ItemSelectBinding.inflate(LayoutInflater.from(getContext()));
        binding.setItem(this);
        return binding;
    }

    @Override
    public void initView(Context context, View view) {
        // With cancelable off, the back key cannot close the dialog; only a click routed to
        // onClick dismisses it.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Runs for every click, including views other than the two compared below, and before any
        // tracking or callback.
        dismiss();
        // Matches by view identity against the binding's views rather than by id.
        if (Intrinsics.areEqual(v, binding.titleText)) {
            StatManager.instance.trackEvent("set_account_safe_recharge_click_recharge", null);
            OnRechargeListener listener = this.listener;
            if (listener != null) {
                listener.onOptionSelected(1);
            }
        } else if (Intrinsics.areEqual(v, binding.imageView)) {
            StatManager.instance.trackEvent("set_account_safe_recharge_click_cancel", null);
        }

    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    public static final class Builder extends BaseDialog.DialogBuilder<Builder> {
        public Builder() {
        }

        public final SafeRechargeDialog create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new SafeRechargeDialog(context, this);
        }
    }
    public interface OnRechargeListener {
        /**
         * Receives 1 for the recharge choice; this dialog sends no other value.
         */
        void onOptionSelected(int option);
    }
}
