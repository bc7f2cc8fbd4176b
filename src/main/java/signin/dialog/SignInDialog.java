/*
 * Shows the sign-in success dialog from its builder. getRootLayout gives 0, while
 * getViewDataBinding inflates SignSuccessBinding. initView binds the dialog and the builder into
 * that layout, and onClick handles every click.
 */
package signin.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.common.data.game.data.SignInResult;

import app.databinding.SignSuccessBinding;
import app.ui.base.BaseDialog;

/**
 * The sign-in success dialog: the reward of the day's sign-in (coins, picture, description). Its
 * action button runs the positive listener; any other click closes it.
 */
public final class SignInDialog extends BaseDialog<SignInDialog.SignInDialogBuilder> {
    private SignSuccessBinding binding;

    public SignInDialog(Context context, SignInDialogBuilder builder) {
        super(context, builder);
    }

    @Override
    public ViewDataBinding getViewDataBinding() {
        // Inflated on the first call and reused after that. initView and onClick dereference
        // binding directly, so they need this method to have run before them.
        if (binding == null) {
            binding = SignSuccessBinding.inflate(LayoutInflater.from(getContext()));
        }
        return binding;
    }

    @Override
    public int getRootLayout(Context context, SignInDialogBuilder builder) {
        return 0;
    }

    @Override
    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView(Context context, View rootView) {
        // The layout gets the dialog itself for its handlers and the builder, with its result, for
        // the reward it shows.
        binding.setSignRecord(this);
        binding.setSignItem(builder);
    }

    @Override
    public void onClick(View v) {
        // Only the action text runs the positive listener, and every click, that one included,
        // then dismisses the dialog.
        if (v == binding.actionText) {
            doPositive(v);
        }
        dismiss();
    }

    public static final class SignInDialogBuilder extends BaseDialog.DialogBuilder<SignInDialogBuilder> {
        public SignInResult result;

        public SignInDialogBuilder applyResult(SignInResult result, Context context) {
            // context is not used here; only the result is kept, for the layout to bind.
            this.result = result;
            return this;
        }

        public SignInDialog build(Context context) {
            return new SignInDialog(context, this);
        }

        public SignInDialog createDialog(Context context) {
            return build(context);
        }
    }
}
