/*
 * Selection rule that permits every change and any number of selected items.
 */
package app.ui.selection;

/**
 * 默认可选策略
 */
public final class AlwaysSelectablePredicate implements SelectionPredicate {

    @Override
    public boolean canSetState(Object key, int position, boolean nextState) {
        return true;
    }

    @Override
    public boolean canSelectMultiple() {
        return true;
    }

    @Override
    public int maxSelectCount() {
        // -1 never equals a list size, so the tracker's limit check never blocks a selection.
        return -1;
    }
}
