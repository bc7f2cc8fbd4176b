/*
 * Abstract data-binding holder for a name step of registration. It exposes eleven views and two
 * mutable variables, a SplashActivityViewModel and a RegisterNameFragment.NamePageActions handler,
 * that implementations set. The static inflate methods bind an existing view tree to the
 * fragment_register_name layout rather than inflating a new one.
 */
package app.ui.binding;

import android.view.View;
import com.dallenia.star.R;

import com.dallenia.star.splash.SplashActivityViewModel;
import com.dallenia.star.user.register.RegisterNameFragment;

public abstract class FragmentRegisterNameBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.ImageView clearButton;
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    public final com.dallenia.star.baselib.ui.load.SpinKitView loadingView;
    public final com.dallenia.star.baselib.ui.view.UrlSpanTextView agreementView;
    public final android.widget.EditText nameInput;
    public final android.widget.RelativeLayout birthdayLayout;
    public final android.widget.RelativeLayout genderLayout;
    public final android.widget.TextView hintView;
    public final android.widget.TextView nextButton;
    public final android.widget.TextView tipView;
    public final android.widget.TextView titleView;
    // variables
    public SplashActivityViewModel mViewModel;
    public RegisterNameFragment.NamePageActions mHandler;

    /**
     * Parameter order is name input, avatar, clear button, gender, birthday, loading, next, title,
     * hint, tip, agreement. The two RelativeLayouts and the four TextViews share types, so
     * misordered slots compile but bind wrong views.
     */
    public FragmentRegisterNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText nameInput
        , com.facebook.drawee.view.SimpleDraweeView avatarView
        , android.widget.ImageView clearButton
        , android.widget.RelativeLayout genderLayout
        , android.widget.RelativeLayout birthdayLayout
        , com.dallenia.star.baselib.ui.load.SpinKitView loadingView
        , android.widget.TextView nextButton
        , android.widget.TextView titleView
        , android.widget.TextView hintView
        , android.widget.TextView tipView
        , com.dallenia.star.baselib.ui.view.UrlSpanTextView agreementView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.avatarView = avatarView;
        this.loadingView = loadingView;
        this.agreementView = agreementView;
        this.nameInput = nameInput;
        this.birthdayLayout = birthdayLayout;
        this.genderLayout = genderLayout;
        this.hintView = hintView;
        this.nextButton = nextButton;
        this.tipView = tipView;
        this.titleView = titleView;
    }
    /**
     * Implementations store the view model and decide how its values reach the views.
     */
    public abstract void setViewModel(SplashActivityViewModel ViewModel);
    /**
     * Implementations store the page actions used by the layout's handlers.
     */
    public abstract void setHandler(RegisterNameFragment.NamePageActions Handler);
    /**
     * Returns the stored actions, or null before setHandler runs.
     */
    public RegisterNameFragment.NamePageActions getHandler() {
        return mHandler;
    }
    /**
     * Uses the default DataBindingComponent, which may be null when none is registered.
     */
    public static FragmentRegisterNameBinding inflate(View view) {
        return inflate(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRegisterNameBinding inflate(View view, java.lang.Object component) {
        // bind resolves the binding registered for fragment_register_name, and the cast fails for
        // a view from another layout.
        return (FragmentRegisterNameBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_register_name);
    }
}
