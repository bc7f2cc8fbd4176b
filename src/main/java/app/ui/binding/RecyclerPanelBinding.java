/*
 * Abstract data-binding holder for a panel with a LinearLayoutCompat, a RecyclerView and a divider
 * view, all fixed at construction.
 */
package app.ui.binding;

import android.view.View;

public abstract class RecyclerPanelBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final View dividerView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.LinearLayoutCompat dateSwitch;

    /**
     * The first view parameter, panelLayout, is stored in the dateSwitch field, so the field name
     * and parameter name differ for the same view.
     */
    public RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat panelLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View dividerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.recyclerView = recyclerView;
        this.dateSwitch = panelLayout;
    }
}
