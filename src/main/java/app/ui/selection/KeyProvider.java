/*
 * Maps both ways between adapter positions and selection keys; the tracker relies on the two
 * directions agreeing.
 */
package app.ui.selection;

public interface KeyProvider<T> {

    int getPosition(T key);

    T getKey(int position);
}
