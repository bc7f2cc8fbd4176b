/*
 * Null-tolerant accessors for a RecyclerView's adapter and for a GridLayoutManager's span lookup.
 */
package app.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewKt {
  public static final int getItemCount(RecyclerView recyclerView) {
    RecyclerView.Adapter adapter = recyclerView.getAdapter();
    // Without an adapter the count is 0, and getItemViewType below returns -1.
    return adapter == null ? 0 : adapter.getItemCount();
  }

  public static final int getItemViewType(RecyclerView recyclerView, int position) {
    RecyclerView.Adapter adapter = recyclerView.getAdapter();
    return adapter == null ? -1 : adapter.getItemViewType(position);
  }

  public static final int getSpanSize(GridLayoutManager layoutManager, int position) {
    return layoutManager.getSpanSizeLookup().getSpanSize(position);
  }

  public static final int getSpanIndex(GridLayoutManager layoutManager, int position) {
    // Passes the manager's current span count, so the index falls between 0 and spanCount - 1 for
    // the given position.
    return layoutManager.getSpanSizeLookup().getSpanIndex(position, layoutManager.getSpanCount());
  }
}
