/*
 * Tells whether a RecyclerView's vertical scroll has reached its end.
 */
package app.context;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerUtils {
  public static final RecyclerUtils instance = new RecyclerUtils();

  public final boolean isScrolledToBottom(RecyclerView recyclerView) {
    if (null == recyclerView) {
      return false;
    }
    // At the bottom the visible extent plus the offset meets the full range; a null view counts as
    // not at the bottom.
    return (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange();
  }
}
