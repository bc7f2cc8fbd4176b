/*
 * Abstract data-binding holder for the account security layout. It keeps final references to the
 * layout's views, which a subclass constructor hands in, and it keeps one mutable listener
 * variable. The static bind methods wrap an already-inflated view in its generated concrete class
 * through the data binding library. setListener is abstract, so the concrete class decides what a
 * listener change triggers, while getListener simply returns the stored field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.baselib.ui.view.UidTextView;
import com.dallenia.star.ui.page.AccountSecurityFragment;

public abstract class AccountSecurityBinding extends ViewDataBinding {

    /**
     * Action callbacks for this screen, written by setListener and returned by getListener; it
     * stays null until something assigns it.
     */
    public AccountSecurityFragment.AccountActions listener;

    public final TextView statusText;

    public final CommonTitleLayout titleLayout;

    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    public final ConstraintLayout container;

    public final ProgressBar progressBar;

    public final TextView accountText;

    public final UidTextView uidText;

    public final TextView phoneText;

    public final View lineTop;

    public final View lineBottom;

    /**
     * The subclass passes the views in this exact parameter order, and it picks each one from its
     * slot array. _localFieldCount is the number of observable fields the subclass watches, and
     * the concrete class passes 0.
     */
    public AccountSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView statusText, CommonTitleLayout titleLayout, LinearLayout topLayout,
        LinearLayout bottomLayout, ConstraintLayout container, ProgressBar progressBar,
        TextView accountText, UidTextView uidText, TextView phoneText, View lineTop,
        View lineBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
        this.titleLayout = titleLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.container = container;
        this.progressBar = progressBar;
        this.accountText = accountText;
        this.uidText = uidText;
        this.phoneText = phoneText;
        this.lineTop = lineTop;
        this.lineBottom = lineBottom;
    }

    /**
     * Delegates with the process-wide default binding component, which is null unless one has been
     * set through DataBindingUtil.
     */
    public static AccountSecurityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountSecurityBinding bind(View view, Object component) {
        // The library picks the concrete class from the layout id, so the cast holds only for a
        // view inflated from fragment_account_security.
        return (AccountSecurityBinding) ViewDataBinding.bind(component, view, R.layout.fragment_account_security);
    }

    public AccountSecurityFragment.AccountActions getListener() {
        return listener;
    }

    public abstract void setListener(AccountSecurityFragment.AccountActions listener);
}
