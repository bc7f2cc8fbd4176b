/*
 * Passes adapter data changes to the tracker, so its selection is re-checked against the predicate
 * and redrawn.
 */
package app.ui.selection;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerDataObserver extends RecyclerView.AdapterDataObserver {

    public final DefaultSelectionTracker<?> tracker;

    public TrackerDataObserver(DefaultSelectionTracker<?> tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onChanged() {
        tracker.refreshSelection();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        // 选中状态变化引起的局部刷新不需要重新同步
        if (!Intrinsics.areEqual("Selection-Changed", payload)) {
            tracker.refreshSelection();
        }
    }
}
