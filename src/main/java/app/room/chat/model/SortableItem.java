/*
 * Holds a label, an int weight and a long sortKey, and its compareTo returns 0 for any argument.
 */
package app.room.chat.model;

public class SortableItem  implements  Comparable    {
    public String label;
    public int weight;
    public long sortKey;

    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
