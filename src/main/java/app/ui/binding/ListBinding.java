/*
 * Abstract binding holding a LinearLayoutCompat container, a RecyclerView and a divider view,
 * stored from subclass constructor arguments in that order. It declares no variables, setters or
 * inflation helpers, so all view wiring happens in the concrete subclass and its callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    public final View mDivider;
    public final LinearLayoutCompat mListContainer;
    public final RecyclerView mRecyclerView;

    public ListBinding(Object bindingComponent, View view, int localFieldCount, LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView, View divider) {
        super(bindingComponent, view, localFieldCount);
        this.mListContainer = linearLayoutCompat;
        this.mRecyclerView = recyclerView;
        this.mDivider = divider;
    }
}
