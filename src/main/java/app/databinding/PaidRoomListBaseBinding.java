/*
 * Holds the RecyclerView of a paid-room list, located by a subclass and kept in a final field
 * after ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaidRoomListBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public PaidRoomListBaseBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView2) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView2;
    }
}
