package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps one RecyclerView and a bindable pageAdapter of type c.x.a.p.
 */
public abstract class RecyclerBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    public c.x.a.p pageAdapter;

    public RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setPageAdapter(@Nullable c.x.a.p pageAdapter);

    @Nullable
    public c.x.a.p getPageAdapter() {
        return this.pageAdapter;
    }
}
