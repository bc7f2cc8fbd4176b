/*
 * Holds the title bar and RecyclerView of the fragment_block layout, plus a handler variable whose
 * setter a concrete subclass supplies. Callers get an instance by calling bind on a view already
 * inflated from that layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.R;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.ui.page.BlockListFragment;

public abstract class BlockListBinding extends ViewDataBinding {

    public final CommonTitleLayout titleBar;
    public final RecyclerView list;

    public BlockListFragment.BlockListActions handler;

    public BlockListBinding(Object bindingComponent, View view, int localFieldCount, CommonTitleLayout commonTitleLayout,
        RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.titleBar = commonTitleLayout;
        this.list = recyclerView;
    }

    /**
     * Takes the component from DataBindingUtil's default, so a component installed there applies
     * to this binding as well.
     */
    public static BlockListBinding bind(View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BlockListBinding bindWith(View view, Object component) {
        return (BlockListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_block);
    }

    public BlockListFragment.BlockListActions getHandler() {
        return this.handler;
    }

    /**
     * getHandler reads the handler field directly, so an implementation must assign that field for
     * getHandler to return the value.
     */
    public abstract void setHandler(BlockListFragment.BlockListActions blockListActions);
}
