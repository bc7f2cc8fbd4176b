/*
 * Abstract binding for the registration gender page. It holds the page's two icons, title bar and
 * five text views, together with three layout variables: a view model, an action listener and a
 * boxed selection flag. bind wraps an already-inflated fragment_register_gender view in its
 * generated class. The three setters are abstract and left for the concrete class to implement,
 * and only the listener has a getter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.state.PopViewModel;
import com.dallenia.star.user.register.RegisterGenderFragment;

public abstract class RegisterGenderBinding extends ViewDataBinding {

    /**
     * View model variable, set through the abstract setViewModel. It is null until assigned.
     */
    public PopViewModel viewModel;

    public RegisterGenderFragment.GenderPageActions listener;

    /**
     * Boxed, so before setSelected runs it can be null as well as true or false.
     */
    public Boolean selected;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final CommonTitleLayout titleLayout;

    public final TextView maleText;

    public final TextView hintText;

    public final TextView femaleText;

    public final TextView confirmText;

    public final TextView nextText;

    /**
     * View parameters follow the subclass's slot casts in this order. _localFieldCount is the
     * number of observable fields the subclass watches.
     */
    public RegisterGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView leftIcon, ImageView rightIcon, CommonTitleLayout titleLayout, TextView maleText,
        TextView hintText, TextView femaleText, TextView confirmText, TextView nextText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleLayout = titleLayout;
        this.maleText = maleText;
        this.hintText = hintText;
        this.femaleText = femaleText;
        this.confirmText = confirmText;
        this.nextText = nextText;
    }

    /**
     * Uses the default binding component, which is null unless one has been set through
     * DataBindingUtil.
     */
    public static RegisterGenderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterGenderBinding bind(View view, Object component) {
        // The cast holds only for views inflated from fragment_register_gender.
        return (RegisterGenderBinding) ViewDataBinding.bind(component, view, R.layout.fragment_register_gender);
    }

    public RegisterGenderFragment.GenderPageActions getListener() {
        return listener;
    }

    public abstract void setListener(RegisterGenderFragment.GenderPageActions listener);

    public abstract void setSelected(Boolean selected);

    public abstract void setViewModel(PopViewModel viewModel);
}
