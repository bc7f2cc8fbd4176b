/*
 * Uses each item's position as its key, so key and position always match.
 */
package app.ui.selection;

public final class IntKeyProvider implements KeyProvider<Integer> {

    @Override
    public int getPosition(Integer key) {
        // A null key throws when it is unboxed.
        return toPosition(key.intValue());
    }

    @Override
    public Integer getKey(int position) {
        return position;
    }

    public int toPosition(int  key){
        return key;
    }
}
