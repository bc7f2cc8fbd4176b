/*
 * Holds the title bar, a RecyclerView and seven TextViews of the fragment_gold_help layout, plus a
 * BackNavigator handler variable. A caller binds an inflated view with bind and supplies the
 * handler through the subclass's setHandler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.billing.GoldHelpFragment;

public abstract class GoldHelpBinding extends ViewDataBinding {

    public final CommonTitleLayout titleBar;
    public final RecyclerView list;
    public final TextView itemTitle;
    public final TextView itemAmount;
    public final TextView itemDesc;
    public final TextView itemPrice;
    public final TextView itemTag;
    public final TextView itemBadge;
    public final TextView itemNote;

    public GoldHelpFragment.BackNavigator handler;

    /**
     * Views arrive by position. The seven TextView parameters share one type, so swapping two of
     * them at the call site still compiles and quietly assigns the wrong fields.
     */
    public GoldHelpBinding(Object bindingComponent, View view, int localFieldCount, CommonTitleLayout commonTitleLayout,
        RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3,
        TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(bindingComponent, view, localFieldCount);
        this.titleBar = commonTitleLayout;
        this.list = recyclerView;
        this.itemTitle = textView;
        this.itemAmount = textView2;
        this.itemDesc = textView3;
        this.itemPrice = textView4;
        this.itemTag = textView5;
        this.itemBadge = textView6;
        this.itemNote = textView7;
    }

    public static GoldHelpBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldHelpBinding bindWith(View view, Object component) {
        // The cast relies on the view having been inflated from fragment_gold_help, so that the
        // binding returned for it is of this type.
        return (GoldHelpBinding) ViewDataBinding.bind(component, view, R.layout.fragment_gold_help);
    }

    public GoldHelpFragment.BackNavigator getHandler() {
        return this.handler;
    }

    /**
     * getHandler returns the handler field, so an implementation needs to store the value there.
     */
    public abstract void setHandler(GoldHelpFragment.BackNavigator backNavigator);
}
