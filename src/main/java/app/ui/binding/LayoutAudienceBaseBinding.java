/*
 * Holds a single RecyclerView plus a bindable ListAdapter. setPageAdapter is abstract, so a
 * concrete subclass decides how the adapter reaches the view, and getPageAdapter returns the
 * stored field without checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutAudienceBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    public androidx.recyclerview.widget.ListAdapter pageAdapter;

    public LayoutAudienceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setPageAdapter(@Nullable androidx.recyclerview.widget.ListAdapter pageAdapter);

    @Nullable
    public androidx.recyclerview.widget.ListAdapter getPageAdapter() {
        return this.pageAdapter;
    }
}
