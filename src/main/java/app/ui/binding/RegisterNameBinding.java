/*
 * Binds the fragment_register_name_old layout to typed fields: a name EditText, avatar drawee,
 * camera icon, title bar, loading spinner, submit text and a UrlSpanTextView agreement text. It
 * also holds two layout variables, a RegisterNameFragmentOld.ClickHandler and a
 * SplashActivityViewModel. Callers set these after bind(View) wraps the inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.baselib.ui.load.SpinKitView;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.baselib.ui.view.UrlSpanTextView;
import com.dallenia.star.splash.SplashActivityViewModel;
import com.dallenia.star.user.register.RegisterNameFragmentOld;

public abstract class RegisterNameBinding extends ViewDataBinding {
    /**
     * Layout variable for click callbacks; null until assigned, and read back through
     * getClickHandler.
     */
    public RegisterNameFragmentOld.ClickHandler clickHandler;

    public SplashActivityViewModel splashViewModel;

    public final SimpleDraweeView avatarImage;

    public final TextView submitText;

    public final ImageView cameraIcon;

    public final SpinKitView loadingView;

    public final CommonTitleLayout titleLayout;

    public final EditText nameInput;

    public final UrlSpanTextView agreementText;

    /**
     * Views arrive in this order: input, avatar, camera icon, title bar, spinner, submit text,
     * agreement text.
     */
    public RegisterNameBinding(Object component, View root, int fieldCount, EditText nameInput, SimpleDraweeView avatarImage, ImageView cameraIcon, CommonTitleLayout titleLayout, SpinKitView loadingView, TextView submitText, UrlSpanTextView agreementText) {
        super(component, root, fieldCount);
        this.nameInput = nameInput;
        this.avatarImage = avatarImage;
        this.cameraIcon = cameraIcon;
        this.titleLayout = titleLayout;
        this.loadingView = loadingView;
        this.submitText = submitText;
        this.agreementText = agreementText;
    }

    public abstract void setClickHandler(RegisterNameFragmentOld.ClickHandler clickHandler);

    public abstract void setSplashViewModel(SplashActivityViewModel splashViewModel);

    /**
     * Returns the field as it stands, which is null before a handler has been assigned.
     */
    public RegisterNameFragmentOld.ClickHandler getClickHandler() {
        return clickHandler;
    }

    /**
     * Wraps a view already inflated from fragment_register_name_old using the default binding
     * component. It does not inflate.
     */
    public static RegisterNameBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterNameBinding bind(View root, Object component) {
        return (RegisterNameBinding) ViewDataBinding.bind(component, root, R.layout.fragment_register_name_old);
    }
}
