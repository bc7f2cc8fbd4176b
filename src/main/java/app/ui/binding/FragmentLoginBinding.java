/*
 * Abstract data-binding holder for the login screen. It exposes ten views and two mutable
 * variables, a LoginFragment.ClickHandler and a PopViewModel, that implementations set through the
 * abstract setters. The static inflate methods do not create views. They bind an existing view
 * tree against the fragment_login layout and cast the result to this type.
 */
package app.ui.binding;

import android.view.View;
import com.dallenia.star.R;

import com.dallenia.star.state.PopViewModel;
import com.dallenia.star.user.login.LoginFragment;

public abstract class FragmentLoginBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.ImageView clearPasswordButton;
    public final android.widget.ImageView clearPhoneButton;
    public final android.widget.ImageView visibilityButton;
    public final com.dallenia.star.baselib.ui.load.SpinKitView loadingView;
    public final com.dallenia.star.baselib.ui.view.UrlSpanTextView agreementView;
    public final android.widget.EditText passwordInput;
    public final android.widget.EditText phoneInput;
    public final android.widget.TextView loginButton;
    public final android.widget.TextView registerButton;
    public final com.dallenia.star.baselib.ui.view.CommonTitleLayout titleLayout;
    // variables
    public LoginFragment.ClickHandler mHandler;
    public PopViewModel mViewModel;

    /**
     * Parameter order is phone, password, the two clear buttons, visibility, title, loading,
     * login, register, agreement. Views of the same type, such as the two EditTexts, must be
     * passed in exactly this order.
     */
    public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText phoneInput
        , android.widget.EditText passwordInput
        , android.widget.ImageView clearPhoneButton
        , android.widget.ImageView clearPasswordButton
        , android.widget.ImageView visibilityButton
        , com.dallenia.star.baselib.ui.view.CommonTitleLayout titleLayout
        , com.dallenia.star.baselib.ui.load.SpinKitView loadingView
        , android.widget.TextView loginButton
        , android.widget.TextView registerButton
        , com.dallenia.star.baselib.ui.view.UrlSpanTextView agreementView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearPasswordButton = clearPasswordButton;
        this.clearPhoneButton = clearPhoneButton;
        this.visibilityButton = visibilityButton;
        this.loadingView = loadingView;
        this.agreementView = agreementView;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.titleLayout = titleLayout;
    }
    /**
     * Implementations store the handler and decide how clicks reach it.
     */
    public abstract void setHandler(LoginFragment.ClickHandler Handler);
    /**
     * Returns the last handler set, or null before any was set. The view model has no getter here.
     */
    public LoginFragment.ClickHandler getHandler() {
        return mHandler;
    }
    /**
     * Implementations store the PopViewModel and decide how its state reaches the views.
     */
    public abstract void setViewModel(PopViewModel ViewModel);
    /**
     * Binds an already inflated view using the default DataBindingComponent, which may be null
     * when none was registered.
     */
    public static FragmentLoginBinding inflate(View view) {
        return inflate(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoginBinding inflate(View view, java.lang.Object component) {
        // ViewDataBinding.bind looks up the binding registered for fragment_login, so the cast
        // fails if the view belongs to a different layout.
        return (FragmentLoginBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_login);
    }
}
