/*
 * Binds a list into a RecyclerView through a ListAdapter and adjusts the span count of grid
 * layouts. On the first bind, while the view has no adapter, bindList swaps the current layout
 * manager for a WrapContent variant that keeps its span count and orientation. It then attaches
 * the adapter and registers an observer that scrolls on insertions. Every bind, first or later,
 * ends by submitting the list to the adapter.
 */
package app.ui.adapter2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dallenia.star.baselib.ui.layout_manager.WrapContentGridLayoutManager;
import com.dallenia.star.baselib.ui.layout_manager.WrapContentLinearLayoutManager;
import com.dallenia.star.baselib.ui.layout_manager.WrapContentStaggeredGridLayoutManager;

import java.util.List;

/**
 * RecyclerView helpers
 */
public class RecyclerViewHelper {
    
    public static void bindList(RecyclerView recyclerView, ListAdapter adapter, List<?> list,
            boolean scrollToTopOnInsert, boolean scrollToBottomOnInsert) {
        if (recyclerView == null || list == null) {
            return;
        }
        // The adapter check makes the setup run once per RecyclerView, so repeat binds reach only
        // submitList and the scroll observer is never registered twice.
        if (recyclerView.getAdapter() == null) {
            if (recyclerView.getLayoutManager() != null) {
                // GridLayoutManager extends LinearLayoutManager, so it must be tested first; in
                // the reverse order a grid would be replaced by a single-column linear manager.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                    recyclerView.setLayoutManager(new WrapContentGridLayoutManager(recyclerView.getContext(), spanCount));
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    WrapContentLinearLayoutManager layoutManager =
                            new WrapContentLinearLayoutManager(recyclerView.getContext());
                    // The old orientation is copied so that, for example, a horizontal list stays
                    // horizontal after the swap.
                    layoutManager.setOrientation(((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation());
                    recyclerView.setLayoutManager(layoutManager);
                } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    int spanCount = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                    int orientation = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).getOrientation();
                    recyclerView.setLayoutManager(new WrapContentStaggeredGridLayoutManager(spanCount, orientation));
                }
                
            }
            recyclerView.setAdapter(adapter);
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // When both flags are true, scrolling to the top wins and the bottom flag is
                    // ignored.
                    if (scrollToTopOnInsert) {
                        recyclerView.scrollToPosition(0);
                    } else if (scrollToBottomOnInsert) {
                        // last valid position; positions past the end are ignored by the layout manager
                        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                    }
                }
            });
        }
        // Runs on every call, and the observer reacts to the insertions that result from each
        // submitted list.
        adapter.submitList(list);
    }
    
    public static void setGridSpanCount(RecyclerView view, int spanCount) {
        if (view == null) return;
        // Any non-grid manager, a linear one included, is replaced by a new grid; an existing grid
        // keeps its state and only its span count changes.
        if (view.getLayoutManager() == null || !(view.getLayoutManager() instanceof GridLayoutManager)) {
            view.setLayoutManager(new GridLayoutManager(view.getContext(), spanCount));
        } else if (view.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) view.getLayoutManager()).setSpanCount(spanCount);
        }
    }
}
