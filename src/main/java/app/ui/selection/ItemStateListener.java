/*
 * Receives one call for each key whose selected state changes, along with that key's position.
 */
package app.ui.selection;

public interface ItemStateListener<KEY> {

    void onItemStateChanged(KEY key, int position, boolean selected);
}
