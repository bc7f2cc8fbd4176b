/*
 * Rules the tracker consults: whether a key may change state, whether several keys may be
 * selected, and the cap on selected keys.
 */
package app.ui.selection;

public interface SelectionPredicate<KEY> {

    PredicateDefaults DEFAULT = PredicateDefaults.INSTANCE;

    boolean canSetState(KEY key, int position, boolean nextState);
    boolean canSelectMultiple();
    int maxSelectCount();

    final class PredicateDefaults {
        public static final PredicateDefaults INSTANCE = new PredicateDefaults();
    }
}
