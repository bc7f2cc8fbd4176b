/*
 * Holds the views of the gold record fragment layout: a title bar, an RtlViewPager with a
 * TabLayout, and two RecyclerViews for records and summaries. It also carries a bindable
 * back-navigation handler. Instances come from bind on an inflated root. A subclass implements
 * setHandler, and getHandler returns the stored mHandler.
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

import com.google.android.material.tabs.TabLayout;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.billing.GoldRecordFragment;
import com.dallenia.star.setting.ui.RtlViewPager;

public abstract class GoldRecordBinding extends ViewDataBinding {
    @NonNull
    public final CommonTitleLayout titleLayout;

    @NonNull
    public final RtlViewPager viewPager;

    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final RecyclerView summaryList;

    @NonNull
    public final TabLayout tabLayout;

    @Bindable
    public GoldRecordFragment.BackNavigator mHandler;

    public GoldRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             CommonTitleLayout titleLayout, RtlViewPager viewPager,
                             RecyclerView recordList, RecyclerView summaryList,
                             TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.viewPager = viewPager;
        this.recordList = recordList;
        this.summaryList = summaryList;
        this.tabLayout = tabLayout;
    }

    public abstract void setHandler(@Nullable GoldRecordFragment.BackNavigator handler);

    @Nullable
    public GoldRecordFragment.BackNavigator getHandler() {
        return mHandler;
    }

    /**
     * Delegates with the default DataBindingComponent, so any globally registered binding adapters
     * apply.
     */
    public static GoldRecordBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldRecordBinding bind(@NonNull View root, @Nullable Object component) {
        // The layout resource is fragment_record. The cast holds only for a root that was inflated
        // from that layout with data binding.
        return (GoldRecordBinding) ViewDataBinding.bind(component, root, R.layout.fragment_record);
    }
}
