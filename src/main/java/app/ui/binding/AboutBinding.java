/*
 * Abstract view binding for the about screen layout. It holds final references to the logo,
 * version text, title bar, policy text and contact text, plus a navigate-back handler variable.
 * The static bind methods attach it to a view that was already inflated from
 * R.layout.fragment_about. A concrete subclass supplies setHandler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.page.AboutFragment;

public abstract class AboutBinding extends ViewDataBinding {
    public AboutFragment.NavigateBackHandler mHandler;

    public final ImageView logoView;

    public final TextView versionText;

    public final CommonTitleLayout titleLayout;

    public final TextView policyText;

    public final TextView contactText;

    public AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ImageView logoView, TextView versionText, CommonTitleLayout titleLayout, TextView policyText,
                           TextView contactText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoView = logoView;
        this.versionText = versionText;
        this.titleLayout = titleLayout;
        this.policyText = policyText;
        this.contactText = contactText;
    }

    /**
     * Delegates to the two-argument overload with DataBindingUtil's default component, so callers
     * need not pass one.
     */
    public static AboutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutBinding bind(View view, Object bindingComponent) {
        // The cast only holds when the view was inflated from R.layout.fragment_about. The data
        // binding library maps that layout id to this binding's concrete subclass.
        return (AboutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_about);
    }

    public AboutFragment.NavigateBackHandler getHandler() {
        return mHandler;
    }

    /**
     * getHandler only returns the field. How storing a handler marks dirty state and triggers a
     * rebind is left to the concrete subclass.
     */
    public abstract void setHandler(AboutFragment.NavigateBackHandler handler);
}
