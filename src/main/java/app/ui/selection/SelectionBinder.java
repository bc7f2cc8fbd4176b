/*
 * Connects a tracker and its adapter both ways. Tracker state changes become partial item
 * refreshes, and adapter data changes reach the tracker's data observer.
 */
package app.ui.selection;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectionBinder {

    public static final class AdapterNotifier<KEY> implements ItemStateListener<KEY> {

        public final RecyclerView.Adapter<?> adapter;

        public AdapterNotifier(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemStateChanged(KEY key, int position, boolean selected) {
            // This payload must match the one TrackerDataObserver ignores; otherwise each
            // selection redraw would start another refresh of the selection.
            adapter.notifyItemChanged(position, "Selection-Changed");
        }
    }

    public static final Companion INSTANCE = new Companion();

    public static final class Companion {

        public Companion() {
        }

        public <KEY> void bind(RecyclerView.Adapter<?> adapter, SelectionTracker<KEY> tracker) {
            tracker.addObserver(new SelectionBinder.AdapterNotifier<>(adapter));
            adapter.registerAdapterDataObserver(tracker.getDataObserver());
        }
    }
}
