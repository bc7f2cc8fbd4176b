/*
 * Holds the recycler view and swipe-refresh container of one inflated layout as final fields, so a
 * subclass that has found those views can expose them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentRoomFollowListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Both views arrive already found, and nothing here checks them for null.
     */
    public FragmentRoomFollowListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
