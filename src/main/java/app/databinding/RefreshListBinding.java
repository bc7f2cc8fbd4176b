/*
 * Holds the views of a refreshable list layout as final fields: a container, a RecyclerView, a
 * SwipeRefreshLayout and five text views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
  // views
  public final RecyclerView recyclerView;
  public final TextView subtitleText;
  public final TextView countText;
  public final TextView emptyText;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView actionText;
  public final TextView titleText;
  public final LinearLayout container;

  /**
   * Parameter order differs from field order: llMain goes to container, and the texts arrive as
   * title, subtitle, empty, count, action, so callers must pass them in that order.
   */
  public RefreshListBinding(Object component, View root, int localFieldCount,
      LinearLayout llMain, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      TextView tvTitle, TextView tvSubtitle, TextView tvEmpty, TextView tvCount, TextView tvAction) {
    super(component, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.subtitleText = tvSubtitle;
    this.countText = tvCount;
    this.emptyText = tvEmpty;
    this.refreshLayout = refreshLayout;
    this.actionText = tvAction;
    this.titleText = tvTitle;
    this.container = llMain;
  }
}
