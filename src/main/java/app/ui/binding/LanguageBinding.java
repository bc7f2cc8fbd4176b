/*
 * Abstract binding for the language settings screen. It holds a ClickProxy variable, a title bar
 * and four option views. The static bind methods attach it to a view already inflated from
 * R.layout.fragment_language. The concrete subclass implements setClickProxy.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.setting.ui.LanguageFragment;

public abstract class LanguageBinding extends ViewDataBinding {
    public LanguageFragment.ClickProxy mClickProxy;

    public final CommonTitleLayout titleLayout;

    public final View firstOption;

    public final View secondOption;

    public final View thirdOption;

    public final View fourthOption;

    public LanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CommonTitleLayout titleLayout, View firstOption, View secondOption, View thirdOption,
                              View fourthOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
    }

    public static LanguageBinding bind(View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanguageBinding bind(View view, Object bindingComponent) {
        // The cast only holds when the view was inflated from R.layout.fragment_language.
        return (LanguageBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_language);
    }

    /**
     * getClickProxy returns the stored field. Storing a new proxy and any rebind are handled by
     * the abstract setter's implementation.
     */
    public LanguageFragment.ClickProxy getClickProxy() {
        return mClickProxy;
    }

    public abstract void setClickProxy(LanguageFragment.ClickProxy clickProxy);
}
