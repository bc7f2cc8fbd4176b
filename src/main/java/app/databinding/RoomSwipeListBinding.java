/*
 * Abstract binding holding a SwipeRefreshLayout, a RecyclerView, a FrameLayout and five TextViews.
 * A concrete subclass supplies them through the constructor, and the fields are final, so they are
 * set once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RoomSwipeListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The parameter order differs from the field order: refreshLayout, recyclerList and emptyLayout
   * come first, then the five TextViews from first to fifth. Subclasses must match this order,
   * because swapping two TextViews would not fail.
   */
  public RoomSwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout refreshLayout, RecyclerView recyclerList, FrameLayout emptyLayout,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerList = recyclerList;
    this.emptyLayout = emptyLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }
}
