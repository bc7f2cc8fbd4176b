/*
 * Abstract binding holding a RecyclerView and a SwipeRefreshLayout. Its constructor takes the
 * RecyclerView first, and subclasses must pass the views in that order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RoomListLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RoomListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView roomList, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roomList = roomList;
    this.refreshLayout = refreshLayout;
  }
}
