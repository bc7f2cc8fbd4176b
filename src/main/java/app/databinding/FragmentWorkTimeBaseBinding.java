/*
 * Holds a RecyclerView and a SwipeRefreshLayout for a refreshable list screen. A subclass passes
 * both views through the constructor, and as final fields they stay fixed afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * refreshRecycler
 */
public abstract class FragmentWorkTimeBaseBinding extends ViewDataBinding{

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public FragmentWorkTimeBaseBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
