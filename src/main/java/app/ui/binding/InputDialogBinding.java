/*
 * Exposes the input field, container and three text views of an input dialog layout, with an
 * InviteCodeDialog held as a bindable view model. No bind or inflate helper is declared here, so a
 * concrete subclass builds the instance and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dialog.InviteCodeDialog;

public abstract class InputDialogBinding extends ViewDataBinding {
    @NonNull
    public final EditText input;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView actionText;

    /**
     * The view model is the dialog object itself, so layout expressions reach the dialog's members
     * directly. It is null until setViewModel stores one.
     */
    @Bindable
    public InviteCodeDialog mViewModel;

    public InputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              EditText input, FrameLayout container, TextView titleText,
                              TextView subtitleText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    public abstract void setViewModel(@Nullable InviteCodeDialog viewModel);
}
