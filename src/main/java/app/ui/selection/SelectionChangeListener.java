/*
 * Called after the set of selected keys changes, with the tracker passed in so its state can be
 * read.
 */
package app.ui.selection;

public interface SelectionChangeListener<KEY> {

    void onSelectionChanged(SelectionTracker<KEY> tracker);
}
