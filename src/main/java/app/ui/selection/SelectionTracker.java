/*
 * Public selection API plus a builder that creates a DefaultSelectionTracker and binds it to the
 * adapter in one step.
 */
package app.ui.selection;

import androidx.recyclerview.widget.RecyclerView;

public interface SelectionTracker<KEY> {

    Companion COMPANION = Companion.INSTANCE;
    RecyclerView.AdapterDataObserver getDataObserver();

    void addObserver(ItemStateListener<KEY> observer);
    boolean isSelected(int pos);
    void select(int pos);


    final class TrackerBuilder<KEY> {
        public final String trackerId;
        public final RecyclerView.Adapter<?> adapter;
        public SelectionPredicate<KEY> predicate;
        public final KeyProvider<KEY> keyProvider;

        public TrackerBuilder(
                String trackerId,
                RecyclerView.Adapter<?> adapter,
                KeyProvider<KEY> keyProvider
        ) {
            this.trackerId = trackerId;
            this.adapter = adapter;
            this.keyProvider = keyProvider;
        }

        public final TrackerBuilder<KEY> setPredicate(SelectionPredicate<KEY> predicate) {
            this.predicate = predicate;
            return this;
        }

        public final SelectionTracker<KEY> build() {
            // Falls back to the always-selectable predicate when setPredicate was never called or
            // was given null.
            SelectionTracker selectionTracker_real = new DefaultSelectionTracker<KEY>(
                    trackerId,
                    adapter,
                    predicate != null ? predicate : SelectionPredicates.INSTANCE.createDefault(),
                    keyProvider
            );
            // Each build creates and binds a new tracker, so building twice for one adapter leaves
            // two trackers that both refresh on data changes.
            SelectionBinder.INSTANCE.bind(adapter, selectionTracker_real);
            return selectionTracker_real;
        }
    }

    final class Companion {

        public static final Companion INSTANCE = new Companion();
    }
}
