/*
 * Factory for the fallback predicate that TrackerBuilder uses when none is set.
 */
package app.ui.selection;

public final class SelectionPredicates {

    public static final Companion INSTANCE = new Companion();

    public static final class Companion {

        public Companion() {
        }

        public <KEY> SelectionPredicate<KEY> createDefault() {
            // Returns a new instance on each call.
            return new AlwaysSelectablePredicate();
        }
    }
}
