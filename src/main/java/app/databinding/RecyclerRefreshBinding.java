/*
 * Pairs a RecyclerView with a SwipeRefreshLayout. HistoryListBindingImpl in this document extends
 * it, passing the recycler first and the refresh layout second.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerRefreshBinding extends androidx.databinding.ViewDataBinding {
  public final RecyclerView recyclerView;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  public RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
    androidx.recyclerview.widget.RecyclerView recyclerView,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

}
