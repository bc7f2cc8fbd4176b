/*
 * Abstract binding for the email login screen. It holds three variables: a Boolean flag, a
 * PopViewModel and an EmailLoginState. It also keeps final references to the email and password
 * inputs, their clear buttons, the title bar, a loading view and the text views for submit,
 * forgot, terms, hint and error. It declares no bind, inflate or setter methods; the constructor
 * only stores the views for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.common.feature.state.EmailLoginState;

import com.dallenia.star.baselib.ui.load.SpinKitView;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.baselib.ui.view.UrlSpanTextView;
import com.dallenia.star.state.PopViewModel;
import com.dallenia.star.ui.view.EmailAutoCompleteView;

public abstract class LoginBinding extends ViewDataBinding {
    /**
     * A boxed Boolean, so besides true and false it can be null. Code reading it must check for
     * null before unboxing.
     */
    public Boolean mFlag;

    public PopViewModel mViewModel;

    public EmailLoginState mItemState;

    public final EmailAutoCompleteView emailInput;

    public final TextView errorText;

    public final ImageView clearEmailButton;

    public final TextView hintText;

    public final ImageView clearPasswordButton;

    public final TextView forgotButton;

    public final TextView submitButton;

    public final UrlSpanTextView termsText;

    public final EditText passwordInput;

    public final SpinKitView loadingView;

    public final CommonTitleLayout titleLayout;

    /**
     * Parameters arrive in a fixed positional order that differs from the field declarations. A
     * subclass must pass views exactly in this order, for example passwordInput second.
     */
    public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           EmailAutoCompleteView emailInput, EditText passwordInput, ImageView clearEmailButton,
                           ImageView clearPasswordButton, CommonTitleLayout titleLayout, SpinKitView loadingView,
                           TextView submitButton, TextView forgotButton, UrlSpanTextView termsText, TextView hintText,
                           TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.clearEmailButton = clearEmailButton;
        this.clearPasswordButton = clearPasswordButton;
        this.titleLayout = titleLayout;
        this.loadingView = loadingView;
        this.submitButton = submitButton;
        this.forgotButton = forgotButton;
        this.termsText = termsText;
        this.hintText = hintText;
        this.errorText = errorText;
    }
}
