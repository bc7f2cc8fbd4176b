/*
 * Binds dialog_user_level_up, exposing a RelativeLayout container and three text views. Its
 * bindable inputs are a LevelUpDialogBuilder handler and the LevelUpDialog. inflate returns a
 * detached binding. SummaryItemBindingImpl implements the setters and reads the handler's
 * observables to fill the text views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog.LevelUpDialog;
import com.dallenia.star.R;

public abstract class SummaryItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    /**
     * Supplies the observable change text, level text and level background resource that the
     * concrete binding displays.
     */
    @Bindable
    public LevelUpDialog.LevelUpDialogBuilder mHandler;

    /**
     * The dialog itself. The concrete binding installs it as the click listener on the root and on
     * subtitleText.
     */
    @Bindable
    public LevelUpDialog mViewModel;

    public SummaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RelativeLayout root, TextView titleText, TextView subtitleText,
                              TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public abstract void setHandler(@Nullable LevelUpDialog.LevelUpDialogBuilder handler);

    public abstract void setViewModel(@Nullable LevelUpDialog viewModel);

    @NonNull
    public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        // A null parent and attachToParent false leave the returned root detached from any
        // container.
        return inflateInternal(inflater, R.layout.dialog_user_level_up, null, false, component);
    }
}
