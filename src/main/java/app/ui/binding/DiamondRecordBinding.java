/*
 * Holds the title bar and RecyclerView of the diamond record fragment layout, plus a bindable
 * back-navigation handler. Callers get an instance through bind on a root that is already
 * inflated. A concrete subclass supplies setHandler, and getHandler returns whatever that setter
 * last stored in mHandler.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.page.DiamondRecordFragment;

public abstract class DiamondRecordBinding extends ViewDataBinding {
    @NonNull
    public final CommonTitleLayout titleLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public DiamondRecordFragment.NavigateBackHandler mHandler;

    public DiamondRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                CommonTitleLayout titleLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setHandler(@Nullable DiamondRecordFragment.NavigateBackHandler handler);

    @Nullable
    public DiamondRecordFragment.NavigateBackHandler getHandler() {
        return mHandler;
    }

    /**
     * Uses the component registered through DataBindingUtil, which can be null.
     */
    public static DiamondRecordBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiamondRecordBinding bind(@NonNull View root, @Nullable Object component) {
        // The cast assumes root was inflated from fragment_diamond_record with data binding. Any
        // other binding class would make it throw.
        return (DiamondRecordBinding) ViewDataBinding.bind(component, root, R.layout.fragment_diamond_record);
    }
}
